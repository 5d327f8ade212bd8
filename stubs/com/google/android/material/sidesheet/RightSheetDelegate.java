// Stands in for Material's RightSheetDelegate (material >= 1.8, package-private there, absent from
// 1.2.1); compile-only.
package com.google.android.material.sidesheet;

import android.view.View;

public class RightSheetDelegate {
    public final SideSheetBehavior<?> sheetBehavior;

    public RightSheetDelegate(SideSheetBehavior<?> sheetBehavior) {
        this.sheetBehavior = sheetBehavior;
    }

    public int getExpandedOffset() {
        View child = sheetBehavior.viewRef != null ? sheetBehavior.viewRef.get() : null;
        return Math.max(0, sheetBehavior.parentWidth - (child != null ? child.getWidth() : 0));
    }

    public int getHiddenOffset() {
        return sheetBehavior.parentWidth;
    }
}
