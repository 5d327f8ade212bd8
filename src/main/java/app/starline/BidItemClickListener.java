/*
 * Forwards a click on one row of the bid list to the adapter's listener, passing the bid stored at
 * the position fixed when this listener was made. Both mode branches do the same thing.
 */
package app.starline;

import android.view.View;

import app.callback.BidAdapter;

public final class BidItemClickListener implements View.OnClickListener {
    public final BidAdapter adapter;
    public final int position;
    public final int mode;

    public BidItemClickListener(BidAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // A null listener makes the click do nothing; a listener that is not a
                // BidItemCallback fails the cast with ClassCastException.
                BidItemCallback callback = (BidItemCallback) adapter.listener;
                if (callback != null) {
                    callback.onBidItemAction(adapter.items.get(position));
                }
                break;
            }
            default: {
                BidItemCallback callback = (BidItemCallback) adapter.listener;
                if (callback != null) {
                    callback.onBidItemAction(adapter.items.get(position));
                }
            }
        }
    }
}
