// Stands in for kotlin.jvm.functions.Function4 (obfuscated b_2); marker only.
package k1;

public interface b_2 extends ra.a_2 {
}
