// Stands in for Glide's DiskCacheStrategy (obfuscated q_2; a = NONE).
package m2;

public class q_2 {
    public static final q_2 a = new q_2();
}
