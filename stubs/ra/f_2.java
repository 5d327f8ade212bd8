// Stands in for kotlin.Result.Failure (obfuscated f_2; k = exception).
package ra;

public class f_2 {
    public final Throwable k;

    public f_2(Throwable exception) {
        k = exception;
    }
}
