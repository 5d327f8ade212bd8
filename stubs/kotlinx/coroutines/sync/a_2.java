// Stands in for kotlinx.coroutines.sync.Empty (obfuscated a_2); compile-only.
package kotlinx.coroutines.sync;

public class a_2 {
    public final Object a;

    public a_2(Object locked) {
        a = locked;
    }
}
