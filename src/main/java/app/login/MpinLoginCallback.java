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
    public final String mobile;

    public MpinLoginCallback(LoginWithMpinActivity loginWithMpinActivity, LoadingDialog loadingDialog, String mobile, int kind) {
        this.kind = kind;
        this.activity = loginWithMpinActivity;
        this.loader = loadingDialog;
        this.mobile = mobile;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        int kind = this.kind;
        LoadingDialog loadingDialog = this.loader;
        switch (kind) {
            case 0:
                loadingDialog.hideLoader();
                return;
            default:
                loadingDialog.hideLoader();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        String errorText;
        int kind = this.kind;
        String mobile = this.mobile;
        LoginWithMpinActivity loginWithMpinActivity = this.activity;
        LoadingDialog loadingDialog = this.loader;
        switch (kind) {
            case 0:
                loadingDialog.hideLoader();
                if (!response.isSuccessful()) {
                    int code = response.code();
                    try {
                        if (response.errorBody() != null) {
                            errorText = response.errorBody().string();
                        } else {
                            errorText = "Unknown error";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorText = "Unknown error";
                    }
                    if (code == 401) {
                        Intent intent = new Intent(loginWithMpinActivity, LoginActivity.class);
                        intent.setFlags(268468224);
                        loginWithMpinActivity.startActivity(intent);
                        loginWithMpinActivity.finish();
                        return;
                    }
                    StatusDialog alert = new StatusDialog(BidHelper.concat("Error ", code), errorText);
                    alert.show(loginWithMpinActivity);
                } else if (response.body() != null) {
                    try {
                        JSONObject jSONObject = new JSONObject(((JsonObject) response.body()).toString());
                        jSONObject.toString();
                        if (jSONObject.getBoolean("status")) {
                            PrefsHelper.putValue(loginWithMpinActivity, "mPin", mobile);
                            loginWithMpinActivity.startActivity(new Intent(loginWithMpinActivity, MainActivity.class));
                            loginWithMpinActivity.finish();
                            return;
                        }
                        StatusDialog alert = new StatusDialog(loginWithMpinActivity.getString(R.string.invalid_mpin), jSONObject.getString("msg"));
                        alert.show(loginWithMpinActivity);
                        alert.listener = new AlertOkAction(14, alert);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        new StatusDialog(loginWithMpinActivity.getString(R.string.unable_to_load_data), "false").show(loginWithMpinActivity);
                    }
                }
                return;
            default:
                loadingDialog.hideLoader();
                if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                try {
                    JSONObject jSONObject = new JSONObject(((JsonObject) response.body()).toString());
                    if (jSONObject.getString("status").equals("true")) {
                        Intent intent = new Intent(loginWithMpinActivity, RecoverMpinLogin.class);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("otp", jSONObject.optString("otp"));
                        loginWithMpinActivity.startActivity(intent);
                        loginWithMpinActivity.finish();
                    }
                    return;
                } catch (JSONException e) {
                    onFailure(call, e);
                }
        }
    }
}
