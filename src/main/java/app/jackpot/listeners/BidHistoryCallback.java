package app.jackpot.listeners;

import android.app.Activity;

import androidx.appcompat.widget.d4_2;

import com.briderel.sarain.R;
import com.briderel.sarain.kingjackpot.KingJackpotBidHistory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.bank.LoadingDialog;
import app.json.JsonResponseBody;
import app.model.BidHistoryItem;
import e1.g0_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills a bid history list from "bid_data" and refreshes its adapter. The jackpot, main market and
 * starline history screens use it.
 */
public final class BidHistoryCallback implements Callback {
    public final Activity activity;
    public final ArrayList list;
    public final g0_2 adapter;
    public final LoadingDialog loader;

    public BidHistoryCallback(KingJackpotBidHistory activity, LoadingDialog loader) {
        this(activity, activity.bidList, activity.historyAdapter, loader);
    }

    public BidHistoryCallback(Activity activity, ArrayList list, g0_2 adapter, LoadingDialog loader) {
        this.activity = activity;
        this.list = list;
        this.adapter = adapter;
        this.loader = loader;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            JSONObject json = new JSONObject(((JsonResponseBody) response.body()).toString());
            if (json.getString("status").equals("true")) {
                JSONArray bids = json.getJSONArray("bid_data");
                list.clear();
                for (int i = 0; i < bids.length(); i++) {
                    JSONObject row = bids.getJSONObject(i);
                    BidHistoryItem item = new BidHistoryItem();
                    item.gameName = row.getString("game_name");
                    item.session = row.getString("session");
                    item.digit = row.getString("digit");
                    item.points = row.getString("points");
                    item.date = row.getString("insert_date");
                    list.add(item);
                }
                adapter.d();
            }
            if (json.getString("status").equals("false")) {
                d4_2 dialog = new d4_2(json.getString("msg"), json.getString("status"));
                dialog.j(activity);
                dialog.g = s -> dialog.h();
            }
            loader.dismiss2();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        loader.dismiss2();
        d4_2 dialog = new d4_2(activity.getString(R.string.unable_to_load_data), "false");
        dialog.j(activity);
        dialog.g = s -> dialog.h();
    }
}
