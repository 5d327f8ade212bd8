// Stands in for an R8 outline helper class (obfuscated y_2): string concat and a failing cast.
package a0;

public class y_2 {
    public static String g(String s, int i) {
        return s + i;
    }

    public static void u(Object o) {
        throw new ClassCastException();
    }
}
