// Stands in for kotlinx.coroutines.internal.Symbol (obfuscated t_2).
package kotlinx.coroutines.internal;

public class t_2 {
    public final String a;

    public t_2(String symbol) {
        a = symbol;
    }

    @Override
    public String toString() {
        return "<" + a + ">";
    }
}
