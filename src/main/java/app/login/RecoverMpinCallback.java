/*
 * Handles the server's reply to an MPIN reset or an OTP resend started from RecoverMpinLogin or
 * VerifyOtpFragment. Every reply first closes the loader. The parsed body's status then picks the
 * path: "true" runs the mode's success step, and anything else shows msg in a StatusDialog. The
 * target is held as Object and cast per mode, so mode 0 needs a RecoverMpinLogin, while the resend
 * path accepts either screen.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import app.dialogs.StatusDialog;

import app.bank.LoadingDialog;
import app.util.PrefsHelper;

import com.briderel.sarain.loginactivity.LoginWithMpinActivity;
import com.briderel.sarain.loginactivity.RecoverMpinLogin;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mode 0 (resetMpin, RecoverMpinLogin): stores the new MPIN and token and opens the MPIN login.
 * Mode 1 (resendOtp, RecoverMpinLogin or VerifyOtpFragment): restarts the resend timer. Any other
 * status shows the server's message.
 */
public final class RecoverMpinCallback implements Callback {
    /**
     * 0 means a reset reply; any other value falls to the switch's default and is treated as a
     * resend.
     */
    public final int mode;
    public final Object target;
    public final LoadingDialog loader;

    public RecoverMpinCallback(Object target, LoadingDialog loadingDialog, int mode) {
        this.mode = mode;
        this.target = target;
        this.loader = loadingDialog;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        this.loader.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Closed before any check, so an empty body or a parse failure never leaves it showing.
        this.loader.dismiss();
        if (response.body() == null) {
            return;
        }
        // Resolved up front so the error dialog has an Activity for either screen; any target that
        // is not a RecoverMpinLogin is cast to VerifyOtpFragment.
        Activity activity = target instanceof RecoverMpinLogin ? (RecoverMpinLogin) target : ((VerifyOtpFragment) target).requireActivity();
        try {
            JSONObject json = new JSONObject(((JsonObject) response.body()).toString());
            if (json.getString("status").equals("true")) {
                switch (this.mode) {
                    case 0:
                        RecoverMpinLogin recoverMpinLogin = (RecoverMpinLogin) target;
                        // The typed MPIN is stored only after the server accepted it, together
                        // with the mobile and the new unique_token that later requests read from
                        // the prefs.
                        PrefsHelper.saveStringPref(recoverMpinLogin, "mPin", recoverMpinLogin.mpinInput.getText().toString());
                        PrefsHelper.saveStringPref(recoverMpinLogin, "usermobile", recoverMpinLogin.mobile);
                        PrefsHelper.saveStringPref(recoverMpinLogin, "uniqueToken", json.getString("unique_token"));
                        recoverMpinLogin.startActivity(new Intent(recoverMpinLogin, LoginWithMpinActivity.class));
                        recoverMpinLogin.finish();
                        return;
                    default:
                        if (target instanceof RecoverMpinLogin) {
                            ((RecoverMpinLogin) target).otp = json.optString("otp");
                            ((RecoverMpinLogin) target).startResendTimer();
                        } else {
                            ((VerifyOtpFragment) target).otp = json.optString("otp");
                            ((VerifyOtpFragment) target).startResendTimer();
                        }
                        return;
                }
            }
            // Reached for every status except "true"; a missing msg key throws JSONException into
            // the catch.
            StatusDialog alert = new StatusDialog(json.getString("msg"), json.getString("status"));
            alert.show(activity);
            alert.listener = (data) -> alert.dismiss();
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }
}
