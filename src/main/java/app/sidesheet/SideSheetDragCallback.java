package app.sidesheet;

import a0.y_2;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.RightSheetDelegate;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Iterator;

/**
 * Drag callback for a SideSheetBehavior. It reads and drives the behavior's fields directly, so it
 * must only be built with the behavior it serves.
 */
public final class SideSheetDragCallback extends ViewDragHelper.Callback {
    public final SideSheetBehavior<?> sheetBehavior;

    public SideSheetDragCallback(SideSheetBehavior<?> sideSheet) {
        sheetBehavior = sideSheet;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // Capture is refused while the sheet is dragged. Otherwise only the exact view held by
        // viewRef can be captured, and an empty viewRef refuses every view.
        return sheetBehavior.state == SideSheetBehavior.STATE_DRAGGING
                ? false : sheetBehavior.viewRef != null && sheetBehavior.viewRef.get() == child;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        return MathUtils.clamp(
                left, sheetBehavior.sheetDelegate.getExpandedOffset(), sheetBehavior.parentWidth);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // Returning the current top pins the sheet vertically, so drags only ever move it
        // sideways.
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return sheetBehavior.parentWidth;
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        if (state == ViewDragHelper.STATE_DRAGGING) {
            SideSheetBehavior<?> sideSheet = sheetBehavior;
            // Only the dragging state is forwarded, and only when draggable is set. Other states
            // change nothing here.
            if (sideSheet.draggable) {
                sideSheet.setStateInternal(SideSheetBehavior.STATE_DRAGGING);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        SideSheetBehavior<?> sideSheet = sheetBehavior;
        View view = sideSheet.coplanarSiblingViewRef != null
                ? sideSheet.coplanarSiblingViewRef.get() : null;
        if (view != null) {
            final ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp != null) {

                final RightSheetDelegate sheetDelegate = sideSheet.sheetDelegate;
                final int sheetLeft = changedView.getLeft();
                final int sheetRight = changedView.getRight();

                // The margin only tracks the sheet while its left edge is at or before parentWidth.
                // For example, parentWidth = 600 and left = 450 give rightMargin = 150. Past
                // parentWidth the old margin stays, but the params are still reapplied.
                if (sheetLeft <= sheetDelegate.sheetBehavior.parentWidth) {
                    lp.rightMargin = sheetDelegate.sheetBehavior.parentWidth - sheetLeft;
                }

                view.setLayoutParams(lp);
            }
        }

        if (!sideSheet.callbacks.isEmpty()) {
            float hiddenOffset =
                    sheetBehavior.sheetDelegate.getHiddenOffset();
            float expandedOffset = sheetBehavior.sheetDelegate.getExpandedOffset();
            Iterator iterator = sheetBehavior.callbacks.iterator();
            // Any registered callback fails the cast to SideSheetCallback and ends in an exception
            if (iterator.hasNext()) {
                y_2.u(iterator.next());
                throw null;
            }
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        // The sheet settles either expanded or hidden.
        int targetState;

        final RightSheetDelegate sheetDelegate = sheetBehavior.sheetDelegate;
        // getClass() forces a NullPointerException here if sheetDelegate is null, before any
        // velocity math runs.
        sheetDelegate.getClass();
        if (xvel < 0.0f) {
            targetState = SideSheetBehavior.STATE_EXPANDED;
        } else {
            float  childRight = releasedChild.getRight();
            float  newRight = childRight + xvel * sheetDelegate.sheetBehavior.hideFriction;
            // This is reached only for xvel >= 0, so a leftward fling has already chosen
            // STATE_EXPANDED.
            if (Math.abs(newRight) > 0.5f)
            {
                boolean significantSwipe = false;
                // A swipe counts as significant only when horizontal speed dominates and yvel
                // exceeds 500.
                if (Math.abs(xvel) > Math.abs(yvel)) {
                    significantSwipe = yvel > 500;
                }
                // The left is compared with the midpoint of the two offsets. For example, a hidden
                // offset of 1000 and an expanded offset of 400 give 700, so left = 650 expands.
                if (!significantSwipe && releasedChild.getLeft() <=
                        ((sheetDelegate.getHiddenOffset() + sheetDelegate.getExpandedOffset())) / 2) {
                    targetState = SideSheetBehavior.STATE_EXPANDED;
                } else {
                    targetState = SideSheetBehavior.STATE_HIDDEN;
                }
            } else if (xvel == 0.0f || !(Math.abs(xvel) > Math.abs(yvel))) {
                int left = releasedChild.getLeft();
                // The nearer of the expanded and hidden offsets wins, and a tie hides the sheet
                // because the test is strict. For example, left = 700 with 400 and 1000 gives 300
                // against 300, so the sheet is hidden.
                if ((Math.abs(left - sheetDelegate.getExpandedOffset())
                        < Math.abs(left - sheetDelegate.getHiddenOffset()))) {
                    targetState = SideSheetBehavior.STATE_EXPANDED;
                } else {
                    targetState = SideSheetBehavior.STATE_HIDDEN;
                }
            } else {
                targetState = SideSheetBehavior.STATE_HIDDEN;
            }
        }
        sheetBehavior.startSettling(releasedChild, targetState, true);
    }
}
