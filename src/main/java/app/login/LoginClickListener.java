/*
 * Handles clicks on LoginWithMpinActivity, chosen by kind. Kind 0 checks the typed MPIN and hands
 * it to the activity's loginWithMpin. Any other kind reads the stored "usermobile" preference and
 * shows a loader. It then sends a signed forgotMpin request, whose reply goes to MpinLoginCallback
 * in kind 1.
 */
package app.login;

import android.view.View;

import app.bank.LoadingDialog;
import app.helper.BidHelper;
import app.api.ApiClient;
import app.util.PrefsHelper;

import com.briderel.sarain.R;
import com.briderel.sarain.loginactivity.LoginWithMpinActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.json.JsonResponseBody;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginWithMpinActivity activity;

    public LoginClickListener(LoginWithMpinActivity loginWithMpinActivity, int kind) {
        this.kind = kind;
        this.activity = loginWithMpinActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                LoginWithMpinActivity loginWithMpinActivity = this.activity;
                // The length check decides on its own: "123" is rejected, while "1234" and longer
                // values are accepted.
                if (!loginWithMpinActivity.mpinInput.getText().toString().equals("") && !loginWithMpinActivity.mpinInput.getText().toString().isEmpty() && loginWithMpinActivity.mpinInput.getText().toString().length() >= 4) {
                    loginWithMpinActivity.loginWithMpin(loginWithMpinActivity.mpinInput.getText().toString());
                    return;
                } else {
                    // The error on the MPIN field uses the editotpmsg string.
                    loginWithMpinActivity.mpinInput.setError(loginWithMpinActivity.getResources().getString(R.string.editotpmsg));
                    return;
                }
            }
            default: {
                LoginWithMpinActivity loginWithMpinActivity = this.activity;
                String mobile = PrefsHelper.getStringPref(loginWithMpinActivity, "usermobile");
                LoadingDialog loadingDialog = new LoadingDialog();
                loadingDialog.showLoader(loginWithMpinActivity);
                JsonResponseBody request = BidHelper.newBody("env_type", "Prod");
                request.put("app_key", PrefsHelper.getStringPref(loginWithMpinActivity, "appKey"));
                request.put("device_id", "devideid");
                request.put("mobile", mobile);
                // The body text is fixed before signing, so the signature covers exactly the
                // fields put above.
                String body = request.toString();
                String timestamp = BidHelper.timestamp(1000L);
                String signature = RequestSigner.sign(timestamp, body);
                // Kind 1 makes MpinLoginCallback open RecoverMpinLogin with this mobile and the
                // returned otp.
                ApiClient.getInstance(loginWithMpinActivity).service.forgotMpin(timestamp, signature, request).enqueue(new MpinLoginCallback(loginWithMpinActivity, loadingDialog, mobile, 1));
                return;
            }
        }
    }
}
