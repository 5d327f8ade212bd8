/*
 * Retrofit callback for the game detail request. It shows the name and times as the headline of
 * JackpotDataScreen.
 */
package app.jackpot.listeners;

import com.briderel.sarain.kingjackpot.JackpotDataScreen;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.json.JsonResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the game's name and times on JackpotDataScreen. status is "1" (open) or "2" (closed); the
 * play screen closes itself for a closed game (BackOnStatusCallback). Failures are ignored.
 */
public final class JackpotDetailCallback implements Callback {
    public final JackpotDataScreen activity;

    public JackpotDetailCallback(JackpotDataScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject json = new JSONObject(((JsonResponseBody) response.body()).toString());
            // The check is on game_name, not on status; a missing open_time or close_time throws
            // before setText, so the headline stays as it was. For example, "A", "10:00" and
            // "11:00" give "A 10:00 - 11:00".
            if (json.has("game_name")) {
                activity.headline.setText(json.getString("game_name") + " " + json.getString("open_time") + " - " + json.getString("close_time"));
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
