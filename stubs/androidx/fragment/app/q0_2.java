// Stands in for androidx.fragment.app.FragmentManager (obfuscated q0_2); wraps the real manager.
package androidx.fragment.app;

import java.util.AbstractList;
import java.util.List;

public class q0_2 {
    public final FragmentManager fm;
    public final List<FragmentManager.BackStackEntry> d = new AbstractList<FragmentManager.BackStackEntry>() {
        @Override
        public FragmentManager.BackStackEntry get(int i) {
            return fm.getBackStackEntryAt(i);
        }

        @Override
        public int size() {
            return fm.getBackStackEntryCount();
        }
    };

    public q0_2(FragmentManager fm) {
        this.fm = fm;
    }

    public t_2 B(int id) {
        return (t_2) fm.findFragmentById(id);
    }
}
