package app.bank;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the save response. It clears some inputs and reloads the stored details when status is
 * "true".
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
        dialog.dismiss2();
        BankDetailsFragment fragmentRef = this.fragment;
        // Bank, branch and IFSC are cleared before the status is known. Holder name and account
        // number keep their text.
        fragmentRef.bankNameInput.setText((CharSequence) null);
        fragmentRef.branchNameInput.setText((CharSequence) null);
        fragmentRef.ifscInput.setText((CharSequence) null);
        try {
            JsonResponseBody rawResponse = (JsonResponseBody)response.body();
            String responseString = rawResponse.toString();
            JSONObject result = new JSONObject(((JsonResponseBody)response.body()).toString());
            if (result.getString("status").equals("true")) fragmentRef.loadBankDetails();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // On failure every input keeps what the user typed.
        dialog.dismiss2();
    }
}
