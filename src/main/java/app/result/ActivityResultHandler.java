/*
 * Turns the UPI app's result into either a signed deposit request or a failure dialog. The
 * result's query-style text is split into Status, txnId and txnRef, with keys matched
 * case-insensitively, and only a SUCCESS status goes on. The deposit carries the amount the
 * fragment stored before launching the app. DepositCallback gets the reply together with the
 * loader opened here.
 */
package app.result;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.dialogs.StatusDialog;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.RequestSigner;

import app.api.ApiClient;
import app.bank.AddPointFragment;
import app.bank.DepositCallback;
import app.bank.LoadingDialog;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.util.PrefsHelper;

/**
 * Code 15: the result of the UPI app picked in AddPointFragment. The app's "response" extra
 * ("txnId=..&txnRef=..&Status=SUCCESS") with Status SUCCESS sends the deposit; anything else
 * re-enables the add button and shows a failure.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int code;
    public final Object target;

    public ActivityResultHandler(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        AddPointFragment fragment = (AddPointFragment) target;
        Intent data = result.getData();
        // A result without data gives a null response, which leaves status empty and ends on the
        // failure path.
        String response = data == null ? null : data.getStringExtra("response");
        String status = "";
        String txnId = "";
        String txnRef = "";
        if (response != null) {
            for (String part : response.split("&")) {
                String[] pair = part.split("=");
                // A part with no value is skipped: "Status=" splits to just ["Status"], so status
                // stays empty and the payment counts as failed.
                if (pair.length < 2) {
                    continue;
                }
                if (pair[0].equalsIgnoreCase("Status")) {
                    status = pair[1];
                } else if (pair[0].equalsIgnoreCase("txnId")) {
                    txnId = pair[1];
                } else if (pair[0].equalsIgnoreCase("txnRef")) {
                    txnRef = pair[1];
                }
            }
        }
        if (!status.equalsIgnoreCase("SUCCESS")) {
            // Turned back on so the user can try the payment again.
            fragment.addButton.setEnabled(true);
            StatusDialog dialog = new StatusDialog(fragment.requireActivity().getString(R.string.upi_payment_failed), "false");
            dialog.show(fragment.requireActivity());
            dialog.listener = (s) -> dialog.dismiss();
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showLoader(fragment.requireActivity());
        JsonResponseBody payload = BidHelper.newBody("env_type", "Prod");
        payload.put("app_key", PrefsHelper.getStringPref(fragment.requireActivity(), "appKey"));
        payload.put("unique_token", PrefsHelper.getStringPref(fragment.requireActivity(), "uniqueToken"));
        payload.put("amount", fragment.selectedAmount);
        payload.put("txn_id", txnId);
        payload.put("txn_ref", txnRef);
        String time = BidHelper.timestamp(1000L);
        // The signature covers payload.toString(), so every field has to be put before this line.
        String sign = RequestSigner.sign(time, payload.toString());
        ApiClient.getInstance(fragment.requireActivity()).service.submitDeposit(time, sign, payload).enqueue(new DepositCallback(fragment, loadingDialog));
    }
}
