// Stands in for kotlin.Pair (obfuscated e_2; k = first, l = second).
package ra;

public class e_2 {
    public final Object k;
    public final Object l;

    public e_2(Object first, Object second) {
        k = first;
        l = second;
    }
}
