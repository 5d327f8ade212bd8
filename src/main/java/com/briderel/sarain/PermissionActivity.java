/*
 * Shows switches and buttons that lead to the runtime permission request, then forwards to a login
 * screen. checkPermissions is the single exit: it requests whatever in PERMISSIONS is still
 * denied, or, with nothing missing, opens the login screen and finishes. It runs again when the
 * settings page returns with code 101 and when a prompt comes back fully granted, so a denial
 * leaves the user on this screen.
 */
package com.briderel.sarain;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Switch;

import androidx.core.app.ActivityCompat;

import com.briderel.sarain.loginactivity.LoginActivity;
import com.briderel.sarain.loginactivity.LoginWithMpinActivity;
import com.briderel.sarain.utils.BaseActivity;

import app.handlers.PermissionCheckedListener;
import app.handlers.PermissionClickListener;
import app.util.PrefsHelper;

import java.util.ArrayList;

/**
 * Asks for the runtime permissions; once all are granted it opens the login screen the splash
 * would have opened.
 */
public class PermissionActivity extends BaseActivity {
    /**
     * Every name here is checked and requested together, so adding one makes the screen wait for
     * it too.
     */
    public static final String[] PERMISSIONS = {"android.permission.RECORD_AUDIO"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_permission);

        Button allowButton = findViewById(R.id.btnallow);
        Button settingsButton = findViewById(R.id.btnsettings);
        Switch micSwitch = findViewById(R.id.switchmic);
        Switch allSwitch = findViewById(R.id.switchall);

        // One listener class per widget type; the index tells the two buttons and the two switches
        // apart.
        allowButton.setOnClickListener(new PermissionClickListener(this, 0));
        settingsButton.setOnClickListener(new PermissionClickListener(this, 1));
        micSwitch.setOnCheckedChangeListener(new PermissionCheckedListener(this, 0));
        allSwitch.setOnCheckedChangeListener(new PermissionCheckedListener(this, 1));
    }

    /**
     * Requests every permission not granted yet. With none missing it moves on to the login.
     */
    public void checkPermissions() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Uses request code 100; the answer arrives in onRequestPermissionsResult below.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 100);
            return;
        }
        Intent intent;
        // A stored uniqueToken, such as the one saved after an MPIN reset, sends the user to the
        // MPIN login; otherwise the full login opens.
        if (!PrefsHelper.getStringPref(this, "uniqueToken").equals("")) {
            intent = new Intent(this, LoginWithMpinActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing keeps this screen off the back stack, so Back from the login does not return
        // here.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101: back from the app's page in the system settings
        if (requestCode == 101) {
            checkPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request (e.g. a second one while the prompt is up) comes back empty.
        boolean granted = grantResults.length > 0;
        // A single denial clears the flag: [GRANTED] runs checkPermissions, while [DENIED] leaves
        // the screen as it is.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            checkPermissions();
        }
    }
}
