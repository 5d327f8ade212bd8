// Stands in for Glide's DownsampleStrategy (obfuscated l_2; a = FIT_CENTER, b = CENTER_INSIDE, c = CENTER_OUTSIDE).
package t2;

public class l_2 {
    public static final l_2 a = new l_2();
    public static final l_2 b = new l_2();
    public static final l_2 c = new l_2();
}
