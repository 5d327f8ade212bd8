// Stands in for RecyclerView's ViewBoundsCheck.Callback (obfuscated o1_2); compile-only.
package e1;

/**
 * Declares none of the real callback's child and parent bound methods.
 */
public interface o1_2 {
}
