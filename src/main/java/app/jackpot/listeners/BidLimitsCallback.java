/*
 * Loads the bid limits for the jackpot screen. When "status" is "true", the minimum and maximum
 * bid amounts are saved as the minbitpoint and maxbitpoint prefs that bid inputs are checked
 * against, and new_date goes into the shared GameStateHolder. Any other status changes nothing,
 * and failures are ignored.
 */
package app.jackpot.listeners;

import com.briderel.sarain.kingjackpot.KingJackpotPlayActivity;

import app.config.GameStateHolder;

import app.util.PrefsHelper;

import app.json.JsonResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BidLimitsCallback implements Callback {
    public final KingJackpotPlayActivity activity;

    public BidLimitsCallback(KingJackpotPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject json = new JSONObject(((JsonResponseBody) response.body()).toString());
            if (json.getString("status").equals("true")) {
                PrefsHelper.saveStringPref(activity, "minbitpoint", json.getString("min_bid_amount"));
                // Keys are read one at a time, so if max_bid_amount is missing, the new minimum is
                // already saved when JSONException is thrown.
                PrefsHelper.saveStringPref(activity, "maxbitpoint", json.getString("max_bid_amount"));
                GameStateHolder.newDate = json.getString("new_date");
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

}
