// Stands in for R8-merged static helpers (obfuscated a_2): Kotlin mapCapacity/mapOf, MathUtils.clamp.
package d4;

import androidx.core.math.MathUtils;

import java.util.Collections;
import java.util.Map;

public class a_2 {
    public static int E(int n) {
        return n < 0 ? n : n < 3 ? n + 1 : n < (1 << 30) ? (int) (n / 0.75f + 1f) : Integer.MAX_VALUE;
    }

    public static Map F(ra.e_2 pair) {
        return Collections.singletonMap(pair.k, pair.l);
    }

    public static int h(int value, int min, int max) {
        return MathUtils.clamp(value, min, max);
    }
}
