// Stands in for Glide's BaseRequestOptions (obfuscated a_2); its option calls return it unchanged.
package z2;

public class a_2 implements Cloneable {
    public int k;
    public boolean x = true;
    public boolean I;

    public static boolean e(int fields, int flag) {
        return (fields & flag) != 0;
    }

    public a_2 d(m2.q_2 strategy) {
        return this;
    }

    public a_2 f(t2.l_2 downsample, Object transformation) {
        return this;
    }

    @Override
    public a_2 clone() {
        try {
            return (a_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
