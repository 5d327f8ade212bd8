// Stands in for kotlin.jvm.internal.markers.KMutableCollection (obfuscated b_2).
package cb;

public interface b_2 extends a_2 {
}
