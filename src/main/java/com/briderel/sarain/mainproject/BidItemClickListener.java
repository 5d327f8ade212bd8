package com.briderel.sarain.mainproject;

import android.view.View;

import e1.g0_2;

/**
 * Click handler for one row of BidListAdapter. It forwards the row's item to the adapter's
 * listener and then calls adapter.d().
 */
public final class BidItemClickListener implements View.OnClickListener {
    public final int mode;
    public final g0_2 adapter;
    public final int position;

    public BidItemClickListener(g0_2 adapter, int position, int mode) {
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
            BidListAdapter adapter1 = (BidListAdapter) adapter;
            PlaySelectionListener playSelectionListener = (PlaySelectionListener) adapter1.listener;
            if (playSelectionListener != null) {
                playSelectionListener.onItemSelected((String) adapter1.items.get(position), (String) adapter1.bids);
            }
            // d() runs even when no listener is set.
            adapter1.d();
            return;
        }
        BidListAdapter adapter = (BidListAdapter) this.adapter;
        BidSelectionListener playSelectionListener = (BidSelectionListener) adapter.listener;
        if (playSelectionListener != null) {
            playSelectionListener.onDigitSelected((String) adapter.items.get(position));
        }
        adapter.d();
    }

}
