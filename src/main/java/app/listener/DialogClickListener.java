/*
 * Routes the clicks of several buttons by a numeric code, using a target whose type depends on
 * that code. Code 18 checks both MPIN fields and posts a signed changeMpin request. Code 19 posts
 * a signed resendOtp request with the mobile number held on the fragment. Each request is signed
 * with a seconds timestamp over its own text. The other codes only dismiss a dialog or finish an
 * activity.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import app.api.ApiClient;
import app.bank.LoadingDialog;
import app.bank.WithdrawInfoDialog;
import app.contact.CallDialogHolder;
import app.helper.BidHelper;
import app.login.ChangeMpinCallback;
import app.login.ChangeMpinFragment;
import app.login.RecoverMpinCallback;
import app.login.VerifyOtpFragment;
import app.util.PrefsHelper;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.RequestSigner;

import app.json.JsonResponseBody;

/**
 * One listener for several buttons; the code picks the action. 7 closes the call/WhatsApp
 * dialog, 18 changes the MPIN, 19 resends the registration OTP, 26 closes the withdraw info
 * dialog, and 16, 17, 23, 24, 25 close their screen.
 */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * The code must match the type of target, or the cast in its case throws ClassCastException.
     */
    public final int code;
    /**
     * Typed as Object because each code expects a different kind of target.
     */
    public final Object target;

    public DialogClickListener(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            // The holder's dialog field is cast to Dialog before it is dismissed.
            case 7:
                ((Dialog) ((CallDialogHolder) target).dialog).dismiss();
                return;
            case 18: {
                ChangeMpinFragment fragment = (ChangeMpinFragment) target;
                String oldPin = fragment.oldMpinInput.getText().toString();
                String newPin = fragment.newMpinInput.getText().toString();
                // The old PIN is checked first: with old "12" and new "1", only the old field
                // shows an error.
                if (oldPin.length() < 4) {
                    fragment.oldMpinInput.setError(fragment.requireActivity().getString(R.string.invalid_mpin));
                    return;
                }
                if (newPin.length() < 4) {
                    fragment.newMpinInput.setError(fragment.requireActivity().getString(R.string.invalid_mpin));
                    return;
                }
                // The loader appears only after both checks pass, so the early returns leave
                // nothing to dismiss.
                LoadingDialog loadingDialog = new LoadingDialog();
                loadingDialog.showLoader(fragment.requireActivity());
                JsonResponseBody request = BidHelper.newBody("env_type", "Prod");
                request.put("app_key", PrefsHelper.getStringPref(fragment.requireActivity(), "appKey"));
                request.put("unique_token", PrefsHelper.getStringPref(fragment.requireActivity(), "uniqueToken"));
                request.put("old_pin", oldPin);
                request.put("new_pin", newPin);
                String timestamp = BidHelper.timestamp(1000L);
                String signature = RequestSigner.sign(timestamp, request.toString());
                // The new PIN and the loader go to ChangeMpinCallback; this method does not
                // dismiss the loader.
                ApiClient.getInstance(fragment.requireActivity()).service.changeMpin(timestamp, signature, request).enqueue(new ChangeMpinCallback(fragment, loadingDialog, newPin));
                return;
            }
            case 19: {
                // There is no input check, so each tap sends another resend request and shows
                // another loader.
                VerifyOtpFragment fragment = (VerifyOtpFragment) target;
                LoadingDialog loadingDialog = new LoadingDialog();
                loadingDialog.showLoader(fragment.requireActivity());
                JsonResponseBody request = BidHelper.newBody("env_type", "Prod");
                request.put("app_key", PrefsHelper.getStringPref(fragment.requireActivity(), "appKey"));
                request.put("device_id", PrefsHelper.getStringPref(fragment.requireActivity(), ""));
                request.put("mobile", fragment.mobile);
                String timestamp = BidHelper.timestamp(1000L);
                String signature = RequestSigner.sign(timestamp, request.toString());
                // RecoverMpinCallback gets mode 1 together with the fragment and the loader.
                ApiClient.getInstance(fragment.requireActivity()).service.resendOtp(timestamp, signature, request).enqueue(new RecoverMpinCallback(fragment, loadingDialog, 1));
                return;
            }
            // The dialog field of WithdrawInfoDialog is dismissed.
            case 26:
                ((WithdrawInfoDialog) target).dialog.dismiss();
                return;
            // Every code not named above, including unlisted ones, needs an Activity target or the
            // cast throws ClassCastException.
            default:
                // 16 JackpotDataScreen, 17 KingJackporResultActivity, 23 BankChangesHistoryActiviy,
                // 24 FundDepositHistory, 25 FundWithdrawHistory: back.
                ((android.app.Activity) target).finish();
                return;
        }
    }
}
