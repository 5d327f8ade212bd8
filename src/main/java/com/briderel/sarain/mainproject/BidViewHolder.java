/*
 * Holds the digit text, point text and clickable container of one single-entry bid row.
 */
package com.briderel.sarain.mainproject;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;

public final class BidViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout clickLayout;
    public final TextView digitView, pointView;

    public BidViewHolder(View view) {
        super(view);
        // The ids must exist in the inflated row layout, or these fields are null and binding
        // fails at setText.
        digitView = view.findViewById(R.id.gamediigt);
        pointView = view.findViewById(R.id.textpoint);
        clickLayout = view.findViewById(R.id.relaycicked);
    }
}
