package com.briderel.sarain.mainproject;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click handler for one row of BidListAdapter. It forwards the row's item to the adapter's
 * listener and then calls adapter.notifyDataSetChanged().
 */
public final class BidItemClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter<?> adapter;
    public final int position;

    public BidItemClickListener(RecyclerView.Adapter<?> adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 reports a single digit pick; any other mode reports a bulk pick with the adapter's extra value
        if (mode != 0) {
            // The casts assume the adapter is a BidListAdapter whose listener matches the mode. A
            // listener of the other interface throws ClassCastException.
            BidListAdapter listAdapter = (BidListAdapter) adapter;
            PlaySelectionListener listener = (PlaySelectionListener) listAdapter.listener;
            if (listener != null) {
                listener.onItemSelected((String) listAdapter.items.get(position), (String) listAdapter.bids);
            }
            // notifyDataSetChanged() runs even when no listener is set.
            listAdapter.notifyDataSetChanged();
            return;
        }
        BidListAdapter listAdapter = (BidListAdapter) this.adapter;
        BidSelectionListener listener = (BidSelectionListener) listAdapter.listener;
        if (listener != null) {
            listener.onDigitSelected((String) listAdapter.items.get(position));
        }
        listAdapter.notifyDataSetChanged();
    }

}
