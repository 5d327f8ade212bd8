// Stands in for Glide's FitCenter transformation (obfuscated r_2).
package t2;

public class r_2 {
}
