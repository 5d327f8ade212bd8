// Stands in for kotlinx.coroutines.sync.Empty (obfuscated a_2), which is package-private in
// kotlinx-coroutines-core; compile-only.
package kotlinx.coroutines.sync;

public class a_2 {
    public final Object locked;

    public a_2(Object locked) {
        this.locked = locked;
    }
}
