// Stands in for an unidentified R8-merged multi-kind library class (obfuscated e_2); compile-only.
package q2;

public class e_2 {
    public final int a;

    public e_2(int kind) {
        a = kind;
    }
}
