// Stands in for a library class whose real name is not known (obfuscated e_2); PrefsHelper only
// constructs it with a kind number. Compile-only.
package q2;

public class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
