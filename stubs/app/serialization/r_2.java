// Stands in for kotlin.jvm.internal.Intrinsics (obfuscated r_2).
package app.serialization;

public class r_2 {
    public static void n(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void m(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void c0(String className, Throwable throwable) {
    }
}
