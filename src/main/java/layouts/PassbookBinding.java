/*
 * An immutable holder for the passbook screen's ten views, with no logic of its own. The
 * constructor stores each argument in a public final field, and screen code reads the views from
 * those fields.
 */
package layouts;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the passbook screen, checked and handed in by PassbookActivity after it inflated
 * them.
 */
public final class PassbookBinding {
    public final ConstraintLayout root;
    public final ImageView backIcon;
    public final LinearLayout bottomBar;
    public final RelativeLayout chartLayout;
    public final RecyclerView historyRecycle;
    public final ImageView rotationImage;
    public final LinearLayout nextButton;
    public final LinearLayout previousButton;
    public final RelativeLayout screenRotation;
    public final RelativeLayout toolbar;

    /**
     * Arguments are stored as given, with no null checks. Three RelativeLayouts, three
     * LinearLayouts and two ImageViews share types, so a call that swaps two of the same type
     * still compiles and silently binds the wrong views. Keep the caller's argument order matched
     * to this list.
     */
    public PassbookBinding(ConstraintLayout root, ImageView backIcon, LinearLayout bottomBar, RelativeLayout chartLayout,
            RecyclerView historyRecycle, ImageView rotationImage, LinearLayout nextButton, LinearLayout previousButton,
            RelativeLayout screenRotation, RelativeLayout toolbar) {
        this.root = root;
        this.backIcon = backIcon;
        this.bottomBar = bottomBar;
        this.chartLayout = chartLayout;
        this.historyRecycle = historyRecycle;
        this.rotationImage = rotationImage;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.screenRotation = screenRotation;
        this.toolbar = toolbar;
    }
}
