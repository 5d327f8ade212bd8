// Stands in for kotlin.jvm.internal.Intrinsics.sanitizeStackTrace (obfuscated r_2), which is
// package-private in kotlin-stdlib; the arguments come in the caller's order.
package app.serialization;

public class r_2 {
    /**
     * The empty body leaves the throwable's stack trace unchanged, whereas Kotlin's
     * Intrinsics.sanitizeStackTrace drops every frame up to and including the last one from the
     * named class.
     */
    public static void sanitizeStackTrace(String classNameToDrop, Throwable throwable) {
    }
}
