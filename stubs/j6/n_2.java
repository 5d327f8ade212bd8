// Stands in for com.google.gson.Gson (obfuscated n_2); compile-only.
package j6;

public class n_2 {
    public e0_2 c(f0_2 skipPast, q6.a_2 type) {
        throw new UnsupportedOperationException();
    }
}
