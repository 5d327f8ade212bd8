// Stands in for kotlinx.coroutines.sync.MutexImpl (obfuscated g_2); compile-only.
package kotlinx.coroutines.sync;

public class g_2 {
    public g_2(boolean locked) {
    }
}
