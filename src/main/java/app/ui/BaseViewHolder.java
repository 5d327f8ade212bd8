package app.ui;

import android.view.View;

import e1.e1_2;

/**
 * Base of the app's RecyclerView holders.
 */
public class BaseViewHolder extends e1_2 {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
