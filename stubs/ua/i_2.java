// Stands in for kotlin.coroutines.CoroutineContext (obfuscated i_2; e = fold).
package ua;

public interface i_2 {
    Object e(Object initial, ab.p_2 operation);
}
