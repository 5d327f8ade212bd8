/*
 * Collects a mobile number and sends a signed checkMobile request while a loading dialog is shown.
 * The number and the dialog are passed to LoginCallback with kind 0, which decides the next
 * screen. This activity only validates the input and sends it.
 */
package com.briderel.sarain.loginactivity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.api.ApiClient;
import app.bank.LoadingDialog;
import app.helper.BidHelper;
import app.login.LoginCallback;
import app.util.PrefsHelper;

import app.json.JsonResponseBody;

/**
 * Takes the mobile number; LoginCallback kind 0 sends a new number to registration and a known
 * one to the MPIN recovery.
 */
public class LoginActivity extends BaseActivity {
    public EditText mobileInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        mobileInput = findViewById(R.id.editmobile);
        Button nextButton = findViewById(R.id.nextmobile);
        nextButton.setOnClickListener(v -> checkMobile());
    }

    public final void checkMobile() {
        String mobile = mobileInput.getText().toString();
        // Only the length is checked; the content is not validated here, so any ten characters are
        // sent.
        if (mobile.length() != 10) {
            mobileInput.setError(getString(R.string.login_invalid_mobile));
            return;
        }
        // The dialog is not kept as a field; only the callback holds it, so closing it is left to
        // the callback.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showLoader(this);
        JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
        requestData.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        requestData.put("mobile", mobile);
        String body = requestData.toString();
        String timestamp = BidHelper.timestamp(1000L);
        String calculatedSignature = RequestSigner.sign(timestamp, body);
        // The mobile number is passed to the callback as well, so the next screen can receive it
        // without reading the input again.
        ApiClient.getInstance(this).service.checkMobile(timestamp, calculatedSignature, requestData).enqueue(new LoginCallback(this, mobile, loadingDialog, 0));
    }
}
