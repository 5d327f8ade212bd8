/*
 * Groups the views one history screen needs with a kind number, so the code that fills the list
 * gets them as one object. Every field is final and set once in the constructor, and the activity
 * checks the views before handing them in.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of a history screen, checked and handed in by the activity that inflated them. kind is
 * 0 for bank changes, 1 for deposits and 2 for withdrawals.
 */
public final class ActivityHistoryBinding {
    public final ConstraintLayout root;
    public final ImageView backIcon;
    public final TextView headline;
    public final RecyclerView historyRecycle;
    public final int kind;

    public ActivityHistoryBinding(ConstraintLayout root, ImageView backIcon, TextView headline, RecyclerView historyRecycle, int kind) {
        this.root = root;
        this.backIcon = backIcon;
        this.headline = headline;
        this.historyRecycle = historyRecycle;
        this.kind = kind;
    }
}
