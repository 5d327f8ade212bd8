// Stands in for kotlin.coroutines.EmptyCoroutineContext (obfuscated j_2; k = the instance).
package ua;

public class j_2 implements i_2 {
    public static final j_2 k = new j_2();

    @Override
    public Object e(Object initial, ab.p_2 operation) {
        return initial;
    }
}
