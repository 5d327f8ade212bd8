// Stands in for kotlin.Function (obfuscated a_2); marker only.
package ra;

public interface a_2 {
}
