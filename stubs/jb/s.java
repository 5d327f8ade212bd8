// Stands in for kotlinx.coroutines.CompletedExceptionally (obfuscated s; a = cause).
package jb;

public class s {
    public final Throwable a;

    public s(Throwable cause) {
        a = cause;
    }
}
