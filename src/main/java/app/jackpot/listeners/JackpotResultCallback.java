/*
 * Turns each row of the reply's result array into a StarlineResult for the shared ListCallback
 * handling. Before each reply is handled, it empties the list and refreshes the adapter. The close
 * result, when a row has one, is joined onto the open result.
 */
package app.jackpot.listeners;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.kingjackpot.KingJackporResultActivity;
import com.briderel.sarain.mainproject.StarlineResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.bank.LoadingDialog;
import app.callback.ListCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Fills a result list from "result" (game_name, open_result and, for main markets, close_result)
 * and refreshes its adapter. KingJackporResultActivity and GameResultActivity use it.
 */
public final class JackpotResultCallback extends ListCallback {
    public JackpotResultCallback(KingJackporResultActivity activity, LoadingDialog loader) {
        // historyList and historyAdapter are read now, so the activity must create both first.
        this(activity, activity.historyList, activity.historyAdapter, loader);
    }

    public JackpotResultCallback(Activity activity, ArrayList list, RecyclerView.Adapter<?> adapter, LoadingDialog loader) {
        super(activity, list, adapter, loader, "result");
    }

    /**
     * The list is emptied first, so a date without results ("false") shows none.
     */
    @Override
    public void onResponse(Call call, Response response) {
        // The adapter is told at once, so it never shows rows that are no longer in the list; five
        // rows from an earlier date drop to none on a "false" reply.
        list.clear();
        adapter.notifyDataSetChanged();
        super.onResponse(call, response);
    }

    @Override
    public Object item(JSONObject row) throws JSONException {
        StarlineResult item = new StarlineResult();
        item.gameName = row.getString("game_name");
        item.openResult = row.getString("open_result");
        // open "123" with close "456" gives "123-456"; a row without close_result keeps just
        // "123".
        if (row.has("close_result")) {
            item.openResult = item.openResult + "-" + row.getString("close_result");
        }
        return item;
    }
}
