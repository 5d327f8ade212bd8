/*
 * Runs when the user confirms the registered-mobile dialog and sends a signed forgot-MPIN request
 * for the mobile kept on the LoginCallback that built this action. A new LoginCallback for the
 * same mobile handles the reply.
 */
package app.ui;

import com.briderel.sarain.loginactivity.LoginActivity;
import com.briderel.sarain.utils.DialogListener;
import com.briderel.sarain.utils.RequestSigner;

import app.api.ApiClient;
import app.bank.LoadingDialog;
import app.helper.BidHelper;
import app.login.LoginCallback;
import app.util.PrefsHelper;

import app.json.JsonResponseBody;

/**
 * OK of the registered-mobile question: asks for an OTP (forgotMpin), which LoginCallback kind 1
 * takes to RecoverMpinLogin.
 */
public final class ConfirmAction implements DialogListener {
    public final LoginCallback owner;
    public final RegisteredMobileDialog dialog;
    public final int code;

    public ConfirmAction(LoginCallback owner, RegisteredMobileDialog dialog, int code) {
        this.owner = owner;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onDismiss(String result) {
        // owner.target must be a LoginActivity; it supplies the prefs, the loader's window and the
        // ApiClient context.
        LoginActivity loginActivity = (LoginActivity) owner.target;
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showLoader(loginActivity);
        JsonResponseBody request = BidHelper.newBody("env_type", "Prod");
        request.put("app_key", PrefsHelper.getStringPref(loginActivity, "appKey"));
        request.put("device_id", PrefsHelper.getStringPref(loginActivity, ""));
        request.put("mobile", owner.mobileOrAmount);
        String timestamp = BidHelper.timestamp(1000L);
        // Signed over request.toString(), so all fields are put before this.
        String signature = RequestSigner.sign(timestamp, request.toString());
        // A fresh callback is built rather than reusing owner, carrying the new loader and the
        // same mobile.
        ApiClient.getInstance(loginActivity).service.forgotMpin(timestamp, signature, request).enqueue(new LoginCallback(loginActivity, loadingDialog, owner.mobileOrAmount));
    }
}
