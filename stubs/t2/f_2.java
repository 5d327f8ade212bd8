// Stands in for Glide's CenterCrop transformation (obfuscated f_2).
package t2;

public class f_2 {
}
