/*
 * Handles the reply to a withdrawal request sent by WithdrawClickListener. Both statuses show a
 * StatusDialog with the server message. They differ only in the listener attached: a LoadingDialog
 * with code 1 on "true", and a ResultDialogListener with code 1 otherwise. After either a parsed
 * reply or a failure, the withdraw button is enabled again and the amount field cleared.
 */
package app.bank;

import app.dialogs.StatusDialog;

import app.starline.ResultDialogListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.json.JsonResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WithdrawCallback implements Callback {
    public final WithdrawFragment fragment;
    public final LoadingDialog dialog;

    public WithdrawCallback(WithdrawFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call call, Response response) {
        dialog.dismiss();
        // Null bodies become an IOException carrying the HTTP code, so the button and field are
        // still reset in onFailure.
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

        try {
            JsonResponseBody rawResponse = (JsonResponseBody) response.body();
            JSONObject result = new JSONObject(rawResponse.toString());
            boolean resultStatus = result.getString("status").equals("true");
            WithdrawFragment fragmentRef = this.fragment;

            final StatusDialog alert;
            if (resultStatus) {
                alert = new StatusDialog(result.getString("msg"), result.getString("status"));
                alert.show(fragmentRef.requireActivity());
                // The listener gets both this callback and the dialog it is attached to.
                alert.listener = new LoadingDialog(this, alert, 1);
            } else {
                alert = new StatusDialog(result.getString("msg"), result.getString("status"));
                alert.show(fragmentRef.requireActivity());
                alert.listener = new ResultDialogListener(this, alert, 1);
            }

            // The button is re-enabled and the amount cleared after any parsed response and in
            // onFailure, which a JSON error goes to.
            fragmentRef.addButton.setEnabled(true);
            fragmentRef.amountInput.setText("");
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // Resets the same state as the parsed-reply path, so a failed call does not leave the
        // button disabled after WithdrawClickListener turned it off.
        fragment.addButton.setEnabled(true);
        fragment.amountInput.setText("");
        dialog.dismiss();
    }
}
