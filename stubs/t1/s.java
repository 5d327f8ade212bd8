// Stands in for androidx.work.Logger (obfuscated s; a = get); log calls were stripped.
package t1;

public class s {
    private static final s INSTANCE = new s();

    public static s a() {
        return INSTANCE;
    }
}
