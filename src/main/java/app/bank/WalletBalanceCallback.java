/*
 * Saves the wallet balance from the reply into preferences and shows it in
 * AddPointFragment.walletText. Only a "true" status does this. A null body or bad JSON goes to the
 * empty onFailure.
 */
package app.bank;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.json.JsonResponseBody;
import app.util.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the wallet balance and shows it on AddPointFragment. Failures are ignored.
 */
public final class WalletBalanceCallback implements Callback {
    public final AddPointFragment fragment;

    public WalletBalanceCallback(AddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject json = new JSONObject(((JsonResponseBody) response.body()).toString());
            if (json.getString("status").equals("true")) {
                // requireActivity throws if the fragment was detached before the reply arrived.
                PrefsHelper.saveStringPref(fragment.requireActivity(), "wallet_amt", json.getString("wallet_amt"));
                // The text is read back from the preference rather than from the reply, so the
                // view always shows what was stored.
                fragment.walletText.setText(PrefsHelper.getStringPref(fragment.requireActivity(), "wallet_amt"));
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
