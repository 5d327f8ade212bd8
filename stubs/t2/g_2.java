// Stands in for Glide's CenterInside transformation (obfuscated g_2).
package t2;

public class g_2 {
}
