// Stands in for kotlin.ranges.IntRange (obfuscated c_2; k = first, l = last).
package fb;

public class c_2 {
    public final int k;
    public final int l;

    public c_2(int first, int last) {
        k = first;
        l = last;
    }

    @Override
    public String toString() {
        return k + ".." + l;
    }
}
