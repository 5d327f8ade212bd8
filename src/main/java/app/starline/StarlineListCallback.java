package app.starline;

import androidx.appcompat.widget.d4_2;

import com.briderel.sarain.R;
import com.briderel.sarain.starline.StarlineActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bank.LoadingDialog;
import app.json.JsonResponseBody;
import app.model.GameItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the starline draw list of StarlineActivity from "result".
 */
public final class StarlineListCallback implements Callback {
    public final StarlineActivity activity;
    public final LoadingDialog loader;

    public StarlineListCallback(StarlineActivity activity, LoadingDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            JSONObject json = new JSONObject(((JsonResponseBody) response.body()).toString());
            if (json.getString("status").equals("true")) {
                JSONArray result = json.getJSONArray("result");
                activity.draws.clear();
                for (int i = 0; i < result.length(); i++) {
                    JSONObject row = result.getJSONObject(i);
                    GameItem draw = new GameItem();
                    draw.gameId = row.getString("game_id");
                    draw.gameName = row.getString("game_name");
                    draw.openTime = row.getString("open_time");
                    draw.openResult = row.getString("open_result");
                    activity.draws.add(draw);
                }
                activity.drawAdapter.d();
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
