/*
 * Handles the reply to a status request for the jackpot play screen. When the JSON body's "status"
 * is "2" it calls the activity's onBackPressed, which leaves the screen, and any other status does
 * nothing. A null body or unparsable JSON is routed to onFailure, which ignores it.
 */
package app.jackpot.listeners;

import com.briderel.sarain.kingjackpot.KingJackpotPlayActivity;

import app.json.JsonResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BackOnStatusCallback implements Callback {
    public final KingJackpotPlayActivity activity;

    public BackOnStatusCallback(KingJackpotPlayActivity activity) {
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
            if (json.getString("status").equals("2")) {
                activity.onBackPressed();
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

}
