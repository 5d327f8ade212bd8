// Stands in for Material's SideSheetBehavior (material >= 1.8, absent from 1.2.1); compile-only fields.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

public class SideSheetBehavior<V extends View> {
    public int h;
    public WeakReference<V> o;
    public r2.a_2 a;
    public int m;
    public boolean g = true;
    public WeakReference<View> p;
    public final Set<Object> t = new LinkedHashSet<>();
    public float k = 0.1f;

    public void r(int state) {
        h = state;
    }

    public void s(View child, int state, boolean skipAnimation) {
        r(state);
    }
}
