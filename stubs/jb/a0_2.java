// Stands in for Glide's Preconditions (obfuscated a0_2; j = checkNotNull).
package jb;

public class a0_2 {
    public static Object j(Object o) {
        if (o == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return o;
    }
}
