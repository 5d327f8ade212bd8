// Stands in for kotlin.jvm.functions.Function2 (obfuscated p_2); marker only.
package ab;

public interface p_2 extends ra.a_2 {
}
