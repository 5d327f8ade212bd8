// Stands in for kotlin.jvm.functions.Function0 (obfuscated a_2); marker only.
package ab;

public interface a_2 extends ra.a_2 {
}
