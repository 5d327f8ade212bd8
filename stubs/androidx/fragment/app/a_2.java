// Stands in for androidx.fragment.app.BackStackRecord / FragmentTransaction (obfuscated a_2); wraps the real one.
package androidx.fragment.app;

public class a_2 {
    private final FragmentTransaction tx;
    public boolean h = true;
    public boolean g;
    public String i;

    public a_2(q0_2 manager) {
        tx = manager.fm.beginTransaction();
    }

    public a_2 j(int containerId, Fragment fragment) {
        tx.replace(containerId, fragment);
        return this;
    }

    public int d(boolean allowStateLoss) {
        if (g) {
            tx.addToBackStack(i);
        }
        return allowStateLoss ? tx.commitAllowingStateLoss() : tx.commit();
    }
}
