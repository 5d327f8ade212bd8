// Stands in for com.google.gson.TypeAdapterFactory (obfuscated f0_2); compile-only.
package j6;

public interface f0_2 {
    e0_2 a(n_2 gson, q6.a_2 type);
}
