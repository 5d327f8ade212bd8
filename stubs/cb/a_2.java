// Stands in for kotlin.jvm.internal.markers.KMappedMarker (obfuscated a_2).
package cb;

public interface a_2 {
}
