/*
 * Retrofit callback for the jackpot rate request. When status is "true", it reads the first
 * game_rates entry and shows its two single-digit values on jodiRatesText. The loader is dismissed
 * on success, on a parse error and on a failed call.
 */
package app.jackpot.listeners;

import com.briderel.sarain.kingjackpot.KingJackpotActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.bank.LoadingDialog;
import app.json.JsonResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the jackpot jodi rate on KingJackpotActivity as "val_1-val_2".
 */
public final class JackpotActivityCallback implements Callback {
    public final KingJackpotActivity activity;
    public final LoadingDialog loader;

    public JackpotActivityCallback(KingJackpotActivity activity, LoadingDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A missing body, as on an error status, goes to onFailure with the HTTP code; the return
        // stops the parsing below.
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            // The compact text of the body is parsed again with org.json.
            JSONObject json = new JSONObject(((JsonResponseBody) response.body()).toString());
            // Any status other than "true" leaves the text as it was.
            if (json.getString("status").equals("true")) {
                // Only the first rate entry is used; an empty array throws JSONException, which
                // goes to onFailure.
                JSONObject rate = json.getJSONArray("game_rates").getJSONObject(0);
                activity.jodiRatesText.setText(rate.getString("single_digit_val_1") + "-" + rate.getString("single_digit_val_2"));
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
        loader.dismiss();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        loader.dismiss();
    }
}
