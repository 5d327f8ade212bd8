/*
 * Handles the reply to the bank-details request sent by BankDetailsFragment.loadBankDetails, and
 * switches the fragment between its entry form and its read-only summary. A status of "true" fills
 * the summary from the first record of the result array and sets a verification icon and message.
 * Any other status shows the entry form instead. The loading dialog is dismissed first on every
 * path, and null bodies or JSON errors go to onFailure, which leaves the fragment's views as they
 * were.
 */
package app.bank;

import android.view.View;

import com.briderel.sarain.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.json.JsonResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AccountStatusCallback implements Callback {
    public final BankDetailsFragment fragment;
    public final LoadingDialog dialog;

    public AccountStatusCallback(BankDetailsFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Dismissed before parsing so the loader closes whatever happens next; on error paths
        // onFailure dismisses it a second time.
        dialog.dismiss();
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JsonResponseBody rawResponse = (JsonResponseBody)response.body();
            String responseString = rawResponse.toString();
            JSONObject result = new JSONObject(responseString);
            // Status is compared as text, so only the string "true" counts as success; "1" or
            // "yes" take the else branch and show the entry form.
            boolean resultStatus = result.getString("status").equals("true");
            BankDetailsFragment fragmentRef = this.fragment;
            if (resultStatus) {
                // Only the first record is shown. An empty or missing array throws JSONException
                // and lands in onFailure, so neither panel is switched.
                JSONObject resultDetails = result.getJSONArray("result").getJSONObject(0);
                fragmentRef.saveLayout.setVisibility(View.GONE);
                fragmentRef.changeLayout.setVisibility(View.VISIBLE);
                fragmentRef.accountHolderText.setText(resultDetails.getString("ac_holder_name"));
                fragmentRef.accountNumberText.setText(resultDetails.getString("ac_number"));
                fragmentRef.ifscText.setText(resultDetails.getString("ifsc_code"));
                fragmentRef.bankNameText.setText(resultDetails.getString("bank_name") + " " + resultDetails.getString("branch_address"));
                // "0" (pending) and "2" (failed) share the cancelled icon and differ only in
                // message, and "1" gets the done icon. Any other value leaves the image and
                // message as they were.
                if (resultDetails.getString("verifivation_status").equals("0")) {
                    fragmentRef.verificationImage.setImageDrawable(fragmentRef.getResources().getDrawable(R.drawable.canceled));
                    fragmentRef.verificationMessage.setText(fragmentRef.getString(R.string.ac_verify_pendiang));
                } else if (resultDetails.getString("verifivation_status").equals("1")) {
                    fragmentRef.verificationImage.setImageDrawable(fragmentRef.getResources().getDrawable(R.drawable.done_ao));
                    fragmentRef.verificationMessage.setText(fragmentRef.getString(R.string.ac_verify_success));
                } else if (resultDetails.getString("verifivation_status").equals("2")) {
                    fragmentRef.verificationImage.setImageDrawable(fragmentRef.getResources().getDrawable(R.drawable.canceled));
                    fragmentRef.verificationMessage.setText(fragmentRef.getString(R.string.ac_verify_failed));
                }
            } else {
                fragmentRef.saveLayout.setVisibility(View.VISIBLE);
                fragmentRef.changeLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // Malformed JSON or missing keys are handled as a failed request.
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        dialog.dismiss();
    }
}
