// Stands in for com.google.gson.stream.JsonWriter (obfuscated b_2; Z = nullValue); compile-only.
package r6;

public class b_2 {
    public void Z() {
    }
}
