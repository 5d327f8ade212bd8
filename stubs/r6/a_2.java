// Stands in for com.google.gson.stream.JsonReader (obfuscated a_2; s0 = skipValue); compile-only.
package r6;

public class a_2 {
    public void s0() {
    }
}
