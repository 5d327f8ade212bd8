/*
 * Handles two replies for LoginWithMpinActivity, chosen by kind. Kind 0 is the MPIN login. A 401
 * restarts LoginActivity in a fresh task, other error codes show the error body in a dialog, and a
 * true status saves the MPIN, opens MainActivity and finishes. Any other kind is the forgot-MPIN
 * request, which on "true" opens RecoverMpinLogin with the mobile and otp. The loader is dismissed
 * first on each path.
 */
package app.login;

import android.content.Intent;

import app.dialogs.StatusDialog;

import app.bank.LoadingDialog;
import app.dialogs.AlertOkAction;
import app.helper.BidHelper;
import app.util.PrefsHelper;

import com.briderel.sarain.R;
import com.briderel.sarain.dashbord.MainActivity;
import com.briderel.sarain.loginactivity.LoginActivity;
import com.briderel.sarain.loginactivity.LoginWithMpinActivity;
import com.briderel.sarain.loginactivity.RecoverMpinLogin;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MpinLoginCallback implements Callback {
    public final int kind;
    public final LoginWithMpinActivity activity;
    public final LoadingDialog loader;
    /**
     * For kind 0 this is the submitted MPIN, saved on success; for other kinds it is the mobile
     * forwarded to RecoverMpinLogin.
     */
    public final String mpinOrMobile;

    public MpinLoginCallback(LoginWithMpinActivity loginWithMpinActivity, LoadingDialog loadingDialog, String mpinOrMobile, int kind) {
        this.kind = kind;
        this.activity = loginWithMpinActivity;
        this.loader = loadingDialog;
        this.mpinOrMobile = mpinOrMobile;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0:
                loader.dismiss();
                return;
            default:
                loader.dismiss();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        String errorText;
        switch (kind) {
            case 0:
                loader.dismiss();
                if (!response.isSuccessful()) {
                    int code = response.code();
                    try {
                        if (response.errorBody() != null) {
                            // The error body is a one-shot stream, so it is read once here and
                            // reused below.
                            errorText = response.errorBody().string();
                        } else {
                            errorText = "Unknown error";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorText = "Unknown error";
                    }
                    // A 401 clears the task and restarts login without showing a dialog.
                    if (code == 401) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                        return;
                    }
                    StatusDialog alert = new StatusDialog(BidHelper.concat("Error ", code), errorText);
                    alert.show(activity);
                } else if (response.body() != null) {
                    try {
                        JSONObject json = new JSONObject(((JsonObject) response.body()).toString());
                        // getBoolean accepts a JSON boolean or the strings "true"/"false"; any
                        // other value throws and shows the unable-to-load dialog.
                        if (json.getBoolean("status")) {
                            // The MPIN is stored only after the server accepts it.
                            PrefsHelper.saveStringPref(activity, "mPin", mpinOrMobile);
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            activity.finish();
                            return;
                        }
                        StatusDialog alert = new StatusDialog(activity.getString(R.string.invalid_mpin), json.getString("msg"));
                        alert.show(activity);
                        alert.listener = new AlertOkAction(14, alert);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse error shows its own dialog here, unlike kind 1, which routes
                        // errors to onFailure.
                        new StatusDialog(activity.getString(R.string.unable_to_load_data), "false").show(activity);
                    }
                }
                return;
            default:
                loader.dismiss();
                // For the forgot-MPIN reply, a missing body only dismisses the loader through
                // onFailure.
                if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                try {
                    JSONObject json = new JSONObject(((JsonObject) response.body()).toString());
                    // Only "true" is acted on; any other status leaves the user on the screen with
                    // no message.
                    if (json.getString("status").equals("true")) {
                        Intent intent = new Intent(activity, RecoverMpinLogin.class);
                        intent.putExtra("mobile", mpinOrMobile);
                        intent.putExtra("otp", json.optString("otp"));
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    return;
                } catch (JSONException e) {
                    onFailure(call, e);
                }
        }
    }
}
