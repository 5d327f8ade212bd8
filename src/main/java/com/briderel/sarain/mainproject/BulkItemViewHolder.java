/*
 * Looks up the digit text and the clickable area of a row once, so the adapter can bind them
 * without searching the view again.
 */
package com.briderel.sarain.mainproject;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;

/**
 * Holder for the playbulkitem row used by BidListAdapter for view types other than 0.
 */
public final class BulkItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView digitView;
    public final View clickView;

    public BulkItemViewHolder(View view) {
        super(view);
        digitView = view.findViewById(R.id.gamediigt);
        clickView = view.findViewById(R.id.relaycicked);
    }
}
