/*
 * Refreshes GmesActivity's wallet label from a JSON reply. The amount is saved to preferences only
 * when status equals "true", and the label is then set from the stored preference.
 */
package com.briderel.sarain.mainproject;

import app.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GmesWalletCallback implements Callback {
    public final GmesActivity activity;

    public GmesWalletCallback(GmesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject json = new JSONObject(response.body().toString());
            if (json.getString("status").equals("true")) {
                PrefsHelper.saveStringPref(activity, "wallet_amt", json.getString("wallet_amt"));
            }
            // Runs whatever the status is, so a non-true reply shows the amount stored earlier. A
            // missing status key throws before this line and leaves the label unchanged.
            activity.walletText.setText(PrefsHelper.getStringPref(activity, "wallet_amt"));
        } catch (JSONException exception) {
            onFailure(call, exception);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
