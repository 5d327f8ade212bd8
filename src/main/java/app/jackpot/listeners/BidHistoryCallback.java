/*
 * Maps each row of the reply's bid_data array to a BidHistoryItem for the shared ListCallback
 * handling. One constructor takes the list and adapter from KingJackpotBidHistory. The other lets
 * other history screens pass their own list and adapter.
 */
package app.jackpot.listeners;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.kingjackpot.KingJackpotBidHistory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.bank.LoadingDialog;
import app.callback.ListCallback;
import app.model.BidHistoryItem;

/**
 * Fills a bid history list from "bid_data" and refreshes its adapter. The jackpot, main market and
 * starline history screens use it.
 */
public final class BidHistoryCallback extends ListCallback {
    public BidHistoryCallback(KingJackpotBidHistory activity, LoadingDialog loader) {
        // bidList and historyAdapter are read now, so the activity must create both before
        // building this callback.
        this(activity, activity.bidList, activity.historyAdapter, loader);
    }

    public BidHistoryCallback(Activity activity, ArrayList list, RecyclerView.Adapter<?> adapter, LoadingDialog loader) {
        super(activity, list, adapter, loader, "bid_data");
    }

    @Override
    public Object item(JSONObject row) throws JSONException {
        BidHistoryItem item = new BidHistoryItem();
        item.gameName = row.getString("game_name");
        item.session = row.getString("session");
        item.digit = row.getString("digit");
        item.points = row.getString("points");
        item.date = row.getString("insert_date");
        return item;
    }
}
