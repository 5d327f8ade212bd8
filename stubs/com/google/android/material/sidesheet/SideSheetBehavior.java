// Stands in for Material's SideSheetBehavior (material >= 1.8, absent from 1.2.1); compile-only
// fields, under the names of the real private ones.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

public class SideSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    public int state;
    public WeakReference<V> viewRef;
    public RightSheetDelegate sheetDelegate;
    public int parentWidth;
    public boolean draggable = true;
    public WeakReference<View> coplanarSiblingViewRef;
    public final Set<Object> callbacks = new LinkedHashSet<>();
    public float hideFriction = 0.1f;

    /**
     * Notifies no callbacks, unlike Material's, which calls each one on a state change.
     */
    public void setStateInternal(int state) {
        this.state = state;
    }

    /**
     * Moves nothing, whereas Material's slides the sheet and passes through settling first.
     */
    public void startSettling(View child, int state, boolean skipAnimation) {
        setStateInternal(state);
    }
}
