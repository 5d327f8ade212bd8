/*
 * Refreshes the wallet balance on the jackpot play screen. A "true" status saves wallet_amt to
 * prefs and shows it in the activity's walletText. A null body becomes an IOException passed to
 * onFailure, which ignores it, as it does JSON errors.
 */
package app.jackpot.listeners;

import com.briderel.sarain.kingjackpot.KingJackpotPlayActivity;

import app.json.JsonResponseBody;

import app.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletBalanceCallback implements Callback {
    public final KingJackpotPlayActivity activity;

    public WalletBalanceCallback(KingJackpotPlayActivity activity) {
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
            // Any status other than "true" leaves both the stored balance and the text unchanged.
            // A missing key raises JSONException, which goes to onFailure.
            if (json.getString("status").equals("true")) {
                PrefsHelper.saveStringPref(activity, "wallet_amt", json.getString("wallet_amt"));
                // The text is read back from prefs rather than taken from the JSON, so the screen
                // shows exactly the value that was stored.
                activity.walletText.setText(PrefsHelper.getStringPref(activity, "wallet_amt"));
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

}
