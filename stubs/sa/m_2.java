// Stands in for kotlin.collections.EmptyList (obfuscated m_2; k = the instance).
package sa;

import java.util.Collections;
import java.util.List;

public class m_2 {
    public static final List k = Collections.emptyList();
}
