/*
 * Handles the buttons of the jackpot bid history screen. Every paging mode first changes the
 * activity's page offset, then clears bidList, then calls loadHistory, so the new page replaces
 * the old rows instead of being added to them.
 */
package app.jackpot.listeners;

import android.view.View;

import com.briderel.sarain.kingjackpot.KingJackpotBidHistory;

/**
 * Mode 0 reloads from the first page, 1 goes back, 2 the next page, any other value the previous
 * page. page changes before loadHistory runs.
 */
public final class BidHistoryClickListener implements View.OnClickListener {
    public final int mode;
    public final KingJackpotBidHistory activity;

    public BidHistoryClickListener(KingJackpotBidHistory activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // page is an offset of rows, not a page number; with a pageSize of 10, next moves
                // it 0, 10, 20.
                activity.page = 0;
                // Without the clear, loadHistory's rows would be appended after the previous
                // page's rows.
                activity.bidList.clear();
                activity.loadHistory();
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                activity.page = activity.page + activity.pageSize;
                activity.bidList.clear();
                activity.loadHistory();
                break;
            // Previous page: with a pageSize of 10, page 25 becomes 15, and page 10 becomes 0
            // because the test is strict.
            default:
                // Clamped at 0.
                activity.page = activity.page > activity.pageSize ? activity.page - activity.pageSize : 0;
                activity.bidList.clear();
                activity.loadHistory();
                break;
        }
    }
}
