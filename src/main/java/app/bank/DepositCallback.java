/*
 * Handles the server's reply to a deposit request. It dismisses the loader, and on a parsed reply
 * it clears the field and requests the balance again when status is "true", shows msg in a
 * StatusDialog, and re-enables the add button. A missing body or malformed JSON goes to onFailure,
 * which only dismisses the loader and re-enables the button, with no message to the user.
 */
package app.bank;

import app.dialogs.StatusDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.json.JsonResponseBody;
import app.util.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DepositCallback implements Callback<JsonResponseBody> {
    public final AddPointFragment fragment;
    public final LoadingDialog loader;

    public DepositCallback(AddPointFragment fragment, LoadingDialog loader) {
        this.fragment = fragment;
        this.loader = loader;
    }

    @Override
    public void onResponse(Call<JsonResponseBody> call, Response<JsonResponseBody> response) {
        loader.dismiss();
        // An empty body, as on an HTTP error, is turned into a failure that carries the status
        // code.
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject json = new JSONObject(response.body().toString());
            if (json.getString("status").equals("true")) {
                fragment.amountInput.setText("");
                fragment.fetchWalletBalance();
            }
            StatusDialog dialog = new StatusDialog(
                    json.getString("msg"),
                    json.getString("status")
            );
            dialog.show(fragment.requireActivity());
            dialog.listener = (data) -> dialog.dismiss();
            // Shows the stored wallet_amt as it is at this moment; the balance requested above
            // arrives later through its own callback.
            fragment.walletText.setText(PrefsHelper.getStringPref(fragment.requireActivity(), "wallet_amt"));
            fragment.addButton.setEnabled(true);
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<JsonResponseBody> call, Throwable t) {
        loader.dismiss();
        fragment.addButton.setEnabled(true);
    }
}
