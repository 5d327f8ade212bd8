/*
 * Handles clicks on RecoverMpinLogin, chosen by kind. Kind 0 checks the OTP and new MPIN fields
 * and the activity's mobile. It then sends a signed resetMpin request with the app key, a device
 * id read from preferences, the mobile, the new pin and the OTP; the reply goes to
 * RecoverMpinCallback kind 0. Any other kind sends a resendOtp request with the same identity
 * fields, handled by RecoverMpinCallback kind 1.
 */
package app.login;

import android.view.View;

import app.bank.LoadingDialog;
import app.helper.BidHelper;
import app.api.ApiClient;
import app.util.PrefsHelper;

import com.briderel.sarain.R;
import com.briderel.sarain.loginactivity.RecoverMpinLogin;
import com.briderel.sarain.utils.RequestSigner;

import app.json.JsonResponseBody;

public final class RecoverMpinClickListener implements View.OnClickListener {
    public final int kind;
    public final RecoverMpinLogin activity;

    public RecoverMpinClickListener(RecoverMpinLogin recoverMpinLogin, int kind) {
        this.kind = kind;
        this.activity = recoverMpinLogin;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                RecoverMpinLogin recoverMpinLogin = this.activity;
                // The OTP is checked before the MPIN, and each must have at least 4 characters; an
                // OTP of "12" marks the OTP field and returns without checking the MPIN.
                if (recoverMpinLogin.otpInput.getText().toString().equals("") || recoverMpinLogin.otpInput.getText().toString().equals(null) || recoverMpinLogin.otpInput.getText().toString().length() < 4) {
                    recoverMpinLogin.otpInput.setError(recoverMpinLogin.getResources().getString(R.string.editotpmsg));
                    return;
                } else if (recoverMpinLogin.mpinInput.getText().toString().equals("") || recoverMpinLogin.mpinInput.getText().toString().equals(null) || recoverMpinLogin.mpinInput.getText().toString().length() < 4) {
                    // The MPIN error uses the invalid_mpin string, while the OTP error above uses
                    // editotpmsg.
                    recoverMpinLogin.mpinInput.setError(recoverMpinLogin.getResources().getString(R.string.invalid_mpin));
                    return;
                } else if (recoverMpinLogin.mobile.equals("")) {
                    return;
                } else {
                    String securityPin = recoverMpinLogin.mpinInput.getText().toString();
                    String deviceId = PrefsHelper.getStringPref(recoverMpinLogin, "");
                    if (deviceId.equals(null)) {
                        PrefsHelper.saveStringPref(recoverMpinLogin, "", deviceId);
                    }
                    // The loader is shown only after all checks pass, so a rejected input never
                    // leaves a loader on screen.
                    LoadingDialog loadingDialog = new LoadingDialog();
                    loadingDialog.showLoader(recoverMpinLogin);
                    JsonResponseBody request = BidHelper.newBody("env_type", "Prod");
                    request.put("app_key", PrefsHelper.getStringPref(recoverMpinLogin, "appKey"));
                    request.put("device_id", deviceId);
                    request.put("mobile", recoverMpinLogin.mobile);
                    request.put("security_pin", securityPin);
                    request.put("otp", recoverMpinLogin.otpInput.getText().toString());
                    // All fields are put before the body is turned into text, because the
                    // signature covers exactly this text.
                    String body = request.toString();
                    String timestamp = BidHelper.timestamp(1000L);
                    String signature = RequestSigner.sign(timestamp, body);
                    ApiClient.getInstance(recoverMpinLogin).service.resetMpin(timestamp, signature, request).enqueue(new RecoverMpinCallback(recoverMpinLogin, loadingDialog, 0));
                    return;
                }
            }
            default: {
                // Resend performs no input checks and sends only the identity fields, without the
                // pin or OTP.
                RecoverMpinLogin recoverMpinLogin = this.activity;
                recoverMpinLogin.getClass();
                LoadingDialog loadingDialog = new LoadingDialog();
                loadingDialog.showLoader(recoverMpinLogin);
                JsonResponseBody request = BidHelper.newBody("env_type", "Prod");
                request.put("app_key", PrefsHelper.getStringPref(recoverMpinLogin, "appKey"));
                request.put("device_id", PrefsHelper.getStringPref(recoverMpinLogin, ""));
                request.put("mobile", recoverMpinLogin.mobile);
                String body = request.toString();
                String timestamp = BidHelper.timestamp(1000L);
                String signature = RequestSigner.sign(timestamp, body);
                // Kind 1 tells RecoverMpinCallback this is a resend reply.
                ApiClient.getInstance(recoverMpinLogin).service.resendOtp(timestamp, signature, request).enqueue(new RecoverMpinCallback(recoverMpinLogin, loadingDialog, 1));
                return;
            }
        }
    }
}
