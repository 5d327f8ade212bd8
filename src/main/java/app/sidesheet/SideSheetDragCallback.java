package app.sidesheet;

import a0.y_2;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.math.MathUtils;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Iterator;

/**
 * Drag callback for a SideSheetBehavior. It reads and drives the behavior's fields directly, so it
 * must only be built with the behavior it serves.
 */
public final class SideSheetDragCallback extends t0.d_2 {
    public final SideSheetBehavior<?> sheetBehavior;

    public SideSheetDragCallback(SideSheetBehavior<?> sideSheet) {
        sheetBehavior = sideSheet;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // Capture is refused while h is 1. Otherwise only the exact view held by o can be
        // captured, and an empty o refuses every view.
        return sheetBehavior.h == 1 ? false : sheetBehavior.o != null && sheetBehavior.o.get() == child;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        return MathUtils.clamp(left, sheetBehavior.a.l(), sheetBehavior.m);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // Returning the current top pins the sheet vertically, so drags only ever move it
        // sideways.
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return sheetBehavior.m;
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        if (state == 1) {
            SideSheetBehavior<?> sideSheet = sheetBehavior;
            // Only drag state 1 is forwarded, and only when g is set. Other states change nothing
            // here.
            if (sideSheet.g) {
                sideSheet.r(1);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        SideSheetBehavior<?> sideSheet = sheetBehavior;
        View view = sideSheet.p != null ? sideSheet.p.get() : null;
        if (view != null) {
            final ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp != null) {

                final r2.a_2 progressHolder = sideSheet.a;
                final int chviewLeft = changedView.getLeft();
                final int chviewRight = changedView.getRight();

                // The margin only tracks the sheet while its left edge is at or before m. For
                // example, m = 600 and left = 450 give rightMargin = 150. Past m the old margin
                // stays, but the params are still reapplied.
                if (chviewLeft <= ((SideSheetBehavior) progressHolder.l).m) {
                    lp.rightMargin = ((SideSheetBehavior) progressHolder.l).m - chviewLeft;
                }

                view.setLayoutParams(lp);
            }
        }

        if (!sideSheet.t.isEmpty()) {
            float sheetLeft =
                    sheetBehavior.a.m();
            float expandedOffset = sheetBehavior.a.l();
            Iterator iterator = sheetBehavior.t.iterator();
            // Any registered callback fails the cast and ends in an exception
            if (iterator.hasNext()) {
                y_2.u(iterator.next());
                throw null;
            }
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        // 3 = expanded, 5 = hidden
        int targetState;

        final r2.a_2 progressHolder = sheetBehavior.a;
        // getClass() forces a NullPointerException here if a is null, before any velocity math
        // runs.
        progressHolder.getClass();
        if (xvel < 0.0f) {
            targetState = 3;
        } else {
            float  remainRight = releasedChild.getRight();
            float  calculatedLeft = remainRight + xvel * ((SideSheetBehavior) progressHolder.l).k;
            // This is reached only for xvel >= 0, so a leftward fling has already chosen state 3.
            if (Math.abs(calculatedLeft) > 0.5f)
            {
                boolean significantSwipe = false;
                // A swipe counts as significant only when horizontal speed dominates and yvel
                // exceeds 500.
                if (Math.abs(xvel) > Math.abs(yvel)) {
                    significantSwipe = yvel > 500;
                }
                // The left is compared with the midpoint of the two offsets. For example,
                // m() = 1000 and l() = 400 give 700, so left = 650 settles at 3.
                if (!significantSwipe && releasedChild.getLeft() <=
                        ((progressHolder.m() + progressHolder.l())) / 2) {
                    targetState = 3;
                } else {
                    targetState = 5;
                }
            } else if (xvel == 0.0f || !(Math.abs(xvel) > Math.abs(yvel))) {
                int left = releasedChild.getLeft();
                // The nearer of l() and m() wins, and a tie goes to 5 because the test is strict.
                // For example, left = 700 with 400 and 1000 gives 300 against 300, so the sheet is
                // hidden.
                if ((Math.abs(left - progressHolder.l())
                        < Math.abs(left - progressHolder.m()))) {
                    targetState = 3;
                } else {
                    targetState = 5;
                }
            } else {
                targetState = 5;
            }
        }
        sheetBehavior.s(releasedChild, targetState, true);
    }
}
