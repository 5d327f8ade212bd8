// Stands in for the fold lambda of CoroutineContext.plus (obfuscated c_2); compile-only.
package ua;

public class c_2 implements ab.p_2 {
    public static final c_2 m = new c_2();
}
