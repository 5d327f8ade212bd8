/*
 * Logs in a stored user with their MPIN. The login and forgot-MPIN clicks both go through
 * LoginClickListener, which gets this activity. loginWithMpin takes the MPIN as an argument, so
 * reading mpinInput is left to its caller. Every other identity value comes from preferences saved
 * on earlier screens. The signed request and a loading dialog go to MpinLoginCallback, which
 * handles the outcome.
 */
package com.briderel.sarain.loginactivity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.api.ApiClient;
import app.bank.LoadingDialog;
import app.helper.BidHelper;
import app.login.LoginClickListener;
import app.login.MpinLoginCallback;
import app.util.PrefsHelper;

import app.json.JsonResponseBody;

/**
 * MPIN login for the stored user; "Forgot MPIN" asks for an OTP (LoginClickListener 1).
 */
public class LoginWithMpinActivity extends BaseActivity {
    /**
     * Not read in this class; it is left public for the listeners that get this activity.
     */
    public EditText mpinInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login_with_mpin);

        mpinInput = findViewById(R.id.edit_entermpin);
        Button loginButton = findViewById(R.id.btnlogin);
        TextView forgotText = findViewById(R.id.textforgot);

        // Both listeners get this activity, and the index selects login (0) or forgot MPIN (1).
        loginButton.setOnClickListener(new LoginClickListener(this, 0));
        forgotText.setOnClickListener(new LoginClickListener(this, 1));
    }

    /**
     * The MPIN goes to MpinLoginCallback too, which stores it as "mPin" on success.
     */
    public final void loginWithMpin(String mpin) {
        // The MPIN is not checked here, so any validation has to happen before this method is
        // called.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showLoader(this);
        JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
        // The app key, token and mobile are all read from stored preferences, not from this
        // screen's fields.
        requestData.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        requestData.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        requestData.put("mobile", PrefsHelper.getStringPref(this, "usermobile"));
        requestData.put("security_pin", mpin);
        requestData.put("device_id", PrefsHelper.getStringPref(this, ""));
        String body = requestData.toString();
        String timestamp = BidHelper.timestamp(1000L);
        String calculatedSignature = RequestSigner.sign(timestamp, body);
        // The callback gets the loader to close and the MPIN to store, so both must be the ones
        // used for this request.
        ApiClient.getInstance(this).service.loginWithMpin(timestamp, calculatedSignature, requestData).enqueue(new MpinLoginCallback(this, loadingDialog, mpin, 0));
    }
}
