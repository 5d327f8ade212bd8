// Stands in for a Material listener interface whose methods R8 dropped (obfuscated a_2).
package b5;

public interface a_2 {
}
