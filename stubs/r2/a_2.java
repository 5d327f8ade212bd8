// Stands in for Material's side-sheet RightSheetDelegate (obfuscated a_2); compile-only.
package r2;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public class a_2 {
    public final SideSheetBehavior<?> l;

    public a_2(SideSheetBehavior<?> behavior) {
        l = behavior;
    }

    public int l() {
        View child = l.o != null ? l.o.get() : null;
        return Math.max(0, l.m - (child != null ? child.getWidth() : 0));
    }

    public int m() {
        return l.m;
    }
}
