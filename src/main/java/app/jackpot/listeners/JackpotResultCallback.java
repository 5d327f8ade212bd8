package app.jackpot.listeners;

import android.app.Activity;

import androidx.appcompat.widget.d4_2;

import com.briderel.sarain.R;
import com.briderel.sarain.kingjackpot.KingJackporResultActivity;
import com.briderel.sarain.mainproject.StarlineResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.bank.LoadingDialog;
import app.json.JsonResponseBody;
import e1.g0_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills a result list from "result" (game_name, open_result and, for main markets, close_result)
 * and refreshes its adapter. KingJackporResultActivity and GameResultActivity use it.
 */
public final class JackpotResultCallback implements Callback {
    public final Activity activity;
    public final ArrayList list;
    public final g0_2 adapter;
    public final LoadingDialog loader;

    public JackpotResultCallback(KingJackporResultActivity activity, LoadingDialog loader) {
        this(activity, activity.historyList, activity.historyAdapter, loader);
    }

    public JackpotResultCallback(Activity activity, ArrayList list, g0_2 adapter, LoadingDialog loader) {
        this.activity = activity;
        this.list = list;
        this.adapter = adapter;
        this.loader = loader;
    }

    @Override
    public void onResponse(Call call, Response response) {
        list.clear();
        try {
            JSONObject json = new JSONObject(((JsonResponseBody) response.body()).toString());
            if (json.getString("status").equals("true")) {
                JSONArray result = json.getJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    JSONObject row = result.getJSONObject(i);
                    StarlineResult item = new StarlineResult();
                    item.gameName = row.getString("game_name");
                    item.openResult = row.getString("open_result");
                    if (row.has("close_result")) {
                        item.openResult = item.openResult + "-" + row.getString("close_result");
                    }
                    list.add(item);
                }
            }
            adapter.d();
            if (json.getString("status").equals("false")) {
                d4_2 dialog = new d4_2(json.getString("msg"), json.getString("status"));
                dialog.j(activity);
                dialog.g = s -> dialog.h();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        loader.dismiss2();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        loader.dismiss2();
        d4_2 dialog = new d4_2(activity.getString(R.string.unable_to_load_data), "false");
        dialog.j(activity);
        dialog.g = s -> dialog.h();
    }
}
