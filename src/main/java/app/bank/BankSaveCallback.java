package app.bank;

import app.dialogs.StatusDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.json.JsonResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the save response. It clears some inputs and reloads the stored details when status is
 * "true", and shows the server message otherwise.
 */
public final class BankSaveCallback implements Callback {
    public final BankDetailsFragment fragment;
    public final LoadingDialog dialog;

    public BankSaveCallback(BankDetailsFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call call, Response response) {
        dialog.dismiss();
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        BankDetailsFragment fragmentRef = this.fragment;
        try {
            JSONObject result = new JSONObject(((JsonResponseBody)response.body()).toString());
            if (result.getString("status").equals("true")) {
                // Bank, branch and IFSC are cleared once the save succeeded. Holder name and
                // account number keep their text.
                fragmentRef.bankNameInput.setText(null);
                fragmentRef.branchNameInput.setText(null);
                fragmentRef.ifscInput.setText(null);
                fragmentRef.loadBankDetails();
            } else {
                new StatusDialog(result.getString("msg"), result.getString("status")).show(fragmentRef.requireActivity());
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // On failure every input keeps what the user typed.
        dialog.dismiss();
    }
}
