/*
 * Loads withdrawal settings for WithdrawFragment. It stores the wallet amount when status is
 * "true" and shows the withdrawal time window. It also saves the limits on the fragment for
 * WithdrawClickListener to check against and opens a WithdrawInfoDialog. The wallet text is read
 * back from preferences rather than from the reply. A parse failure partway through goes to
 * onFailure, and any fields already set stay as they are.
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

public final class WalletInfoCallback implements Callback {
    public final WithdrawFragment fragment;
    public final LoadingDialog dialog;

    public WalletInfoCallback(WithdrawFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.dialog.dismiss();
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JsonResponseBody rawResponse = (JsonResponseBody)response.body();
            JSONObject result = new JSONObject(rawResponse.toString());
            boolean resultStatus = result.getString("status").equals("true");
            WithdrawFragment fragmentRef = this.fragment;

            if (resultStatus) {
                // Saved only on success. The later walletText read uses whatever is stored, so a
                // non-"true" reply keeps showing the earlier amount.
                PrefsHelper.saveStringPref(fragmentRef.requireActivity(), "wallet_amt", result.getString("wallet_amt"));
            }

            // Read regardless of status, so a failure reply without these keys throws and goes to
            // onFailure before the limits change.
            fragmentRef.timeText.setText(result.getString("withdraw_open_time") + " ~ " + result.getString("withdraw_close_time"));
            // min_withdrawal goes into maxPoints and max_withdrawal into minPoints.
            // WithdrawClickListener and the dialog below read them that way. Non-integer strings
            // make parseInt throw, which goes to onFailure.
            fragmentRef.maxPoints = Integer.parseInt(result.getString("min_withdrawal"));
            fragmentRef.minPoints = Integer.parseInt(result.getString("max_withdrawal"));

            // maxPoints becomes the dialog's minAmount and minPoints its maxAmount, so the dialog
            // shows min_withdrawal as the minimum and max_withdrawal as the maximum.
            final WithdrawInfoDialog infoDialog = new WithdrawInfoDialog(fragmentRef.maxPoints, fragmentRef.minPoints,
                    result.getString("withdraw_open_time"), result.getString("withdraw_close_time"));
            infoDialog.show(fragmentRef.requireActivity());

            fragmentRef.walletText.setText(PrefsHelper.getStringPref(fragmentRef.requireActivity(), "wallet_amt"));
            return;
        } catch (JSONException | NumberFormatException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        dialog.dismiss();
    }
}
