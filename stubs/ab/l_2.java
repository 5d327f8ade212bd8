// Stands in for kotlin.jvm.functions.Function1 (obfuscated l_2); marker only.
package ab;

public interface l_2 extends ra.a_2 {
}
