/*
 * Startup screen that sends a signed request for the app key and later routes the user to the next
 * screen. onCreate signs the serialized body and hands the answer to MultiModeResponseHandler.
 * That handler then calls the static proceed. proceed must get a live SplashLayout, since it
 * starts the next activity from it and finishes it. Permissions are checked first, so a stored
 * user whose permission was revoked still goes through PermissionActivity before the MPIN login.
 */
package com.briderel.sarain;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.briderel.sarain.loginactivity.LoginActivity;
import com.briderel.sarain.loginactivity.LoginWithMpinActivity;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.api.ApiClient;
import app.handlers.MultiModeResponseHandler;
import app.helper.BidHelper;
import app.util.PrefsHelper;

import app.json.JsonResponseBody;

/**
 * Launcher. Asks the server for the app key; MultiModeResponseHandler(0) saves it and calls
 * proceed, which opens the next screen.
 */
public class SplashLayout extends BaseActivity {

    /**
     * Opens PermissionActivity while a permission is missing, else the MPIN login for a stored
     * user, else the mobile login, and closes the splash.
     */
    public static void proceed(SplashLayout activity) {
        boolean granted = true;
        // The loop checks every permission without stopping early; a single one not granted is
        // enough to open PermissionActivity.
        for (String permission : PermissionActivity.PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // Only a non-empty stored uniqueToken selects the MPIN login; anything else falls to the
        // mobile number login.
        Intent intent;
        if (!granted) {
            intent = new Intent(activity, PermissionActivity.class);
        } else if (!PrefsHelper.getStringPref(activity, "uniqueToken").equals("")) {
            intent = new Intent(activity, LoginWithMpinActivity.class);
        } else {
            intent = new Intent(activity, LoginActivity.class);
        }
        activity.startActivity(intent);
        // finish takes the splash off the back stack, so pressing Back on the next screen does not
        // return here.
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
        requestData.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        // The body is serialized here for signing while requestData itself is what gets sent, so
        // nothing may be put into requestData after this line or the signature would cover
        // different content.
        String body = requestData.toString();
        String timestamp = BidHelper.timestamp(1000L);
        // The signature covers both this timestamp and the body, so the same timestamp string must
        // go into the request.
        String calculatedSignature = RequestSigner.sign(timestamp, body);
        ApiClient.getInstance(this).service.getAppKey(timestamp, calculatedSignature, requestData).enqueue(new MultiModeResponseHandler(0, this));
    }
}
