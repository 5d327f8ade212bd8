// Stands in for kotlin.collections.ArraysKt (obfuscated g_2; k0 = asList).
package sa;

import java.util.Arrays;
import java.util.List;

public class g_2 {
    public static List k0(Object[] array) {
        return Arrays.asList(array);
    }
}
