/*
 * Handles the wallet-balance reply for GameResultActivity by parsing the body's string form as
 * JSON. Only when status equals "true" is wallet_amt stored in preferences and then shown.
 */
package com.briderel.sarain.mainproject;

import app.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GameResultWalletCallback implements Callback {
    public final GameResultActivity activity;

    public GameResultWalletCallback(GameResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject json = new JSONObject(response.body().toString());
            if (json.getString("status").equals("true")) {
                PrefsHelper.saveStringPref(activity, "wallet_amt", json.getString("wallet_amt"));
                // The text is read back from preferences rather than from the JSON, so the label
                // shows what was stored.
                activity.walletText.setText(PrefsHelper.getStringPref(activity, "wallet_amt"));
            } else {
                // Any status other than "true" leaves both the stored amount and the label
                // unchanged.
                return;
            }
        } catch (JSONException exception) {
            // Parse errors are handled as a failed request.
            onFailure(call, exception);
        }
    }

    /**
     * Network and parse failures end here and change nothing on screen.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
