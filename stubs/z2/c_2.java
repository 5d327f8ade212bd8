// Stands in for Glide's RequestOptions (obfuscated c_2).
package z2;

public class c_2 extends a_2 {
}
