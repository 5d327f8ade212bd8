package app.jackpot.listeners;

import androidx.appcompat.widget.d4_2;

import com.briderel.sarain.R;
import com.briderel.sarain.kingjackpot.KingJackpotActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bank.LoadingDialog;
import app.json.JsonResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the jackpot game grid of KingJackpotActivity from "result". The call is kept so that
 * onPause can cancel it.
 */
public final class JackpotListCallback implements Callback {
    public final KingJackpotActivity activity;
    public final LoadingDialog loader;

    public JackpotListCallback(KingJackpotActivity activity, LoadingDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            activity.pendingCall = call;
            JSONObject json = new JSONObject(((JsonResponseBody) response.body()).toString());
            if (json.getString("status").equals("true")) {
                JSONArray result = json.getJSONArray("result");
                activity.ratesList.clear();
                for (int i = 0; i < result.length(); i++) {
                    JSONObject row = result.getJSONObject(i);
                    JackpotGame game = new JackpotGame();
                    game.gameId = row.getString("game_id");
                    game.gameName = row.getString("game_name");
                    game.openTime = row.getString("open_time");
                    game.closeTime = row.getString("close_time");
                    game.result = row.getString("open_result");
                    activity.ratesList.add(game);
                }
                activity.ratesAdapter.d();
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
