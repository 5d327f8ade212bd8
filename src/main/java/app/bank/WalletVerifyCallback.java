/*
 * Copies the user's verification and banking status from the first result entry into
 * WithdrawFragment when the server reports status "true". Every failure is silent, and the fields
 * keep their earlier values, which start as empty strings.
 */
package app.bank;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.json.JsonResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletVerifyCallback implements Callback<JsonResponseBody> {
    public final WithdrawFragment fragment;

    public WalletVerifyCallback(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonResponseBody> call, Response<JsonResponseBody> response) {
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject json = new JSONObject(response.body().toString());
            if (json.getString("status").equals("true")) {
                // An empty result array makes getJSONObject(0) throw. That lands in the no-op
                // onFailure and leaves both fields unchanged.
                JSONObject result = json.getJSONArray("result").getJSONObject(0);
                fragment.verifyStatus = result.getString("verifivation_status");
                fragment.activeBanking = result.getString("active_banking");
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<JsonResponseBody> call, Throwable t) {
    }
}
