// Stands in for com.google.gson.reflect.TypeToken (obfuscated a_2; a = raw type); compile-only.
package q6;

public class a_2 {
    public final Class a;

    public a_2(Class rawType) {
        a = rawType;
    }
}
