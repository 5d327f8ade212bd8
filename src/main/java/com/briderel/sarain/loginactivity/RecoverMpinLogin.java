/*
 * Holds the state of the MPIN recovery screen for its click listeners and countdown timer.
 * onCreate reads the mobile number and the otp from the intent and then starts the resend
 * countdown. RecoverMpinClickListener 0 submits and 1 resends, and both work on this activity's
 * public fields. updateTimerText shows whatever millisRemaining holds. onDestroy cancels the timer
 * so it does not keep running after the screen is gone.
 */
package com.briderel.sarain.loginactivity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.BaseActivity;

import app.login.RecoverMpinClickListener;
import app.login.ResendCountdownTimer;

/**
 * Sets a new MPIN with the OTP the user types, which the server checks; the OTP can be resent once
 * the timer ends.
 */
public class RecoverMpinLogin extends BaseActivity {
    public EditText otpInput;
    public EditText mpinInput;
    public String mobile;
    public String otp;
    /**
     * Guards startResendTimer, so a second call while a countdown is running does not create a
     * second timer; nothing in this class sets it back to false.
     */
    public boolean timerRunning = false;
    public long millisRemaining;
    public LinearLayout resendLayout;
    public TextView timerText;
    public ResendCountdownTimer timer;

    public static void updateTimerText(RecoverMpinLogin recoverMpinLogin) {
        // Seconds are truncated: 240000 ms gives 240 s, shown as 04:00, and 239999 ms gives 239 s,
        // shown as 03:59.
        int seconds = (int) (recoverMpinLogin.millisRemaining / 1000);
        recoverMpinLogin.timerText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)}));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recover_mpin);

        otpInput = findViewById(R.id.editotp);
        mpinInput = findViewById(R.id.edit_entermpin);
        Button submitButton = findViewById(R.id.nextmobile);
        resendLayout = findViewById(R.id.lay_resend_otp);
        timerText = findViewById(R.id.texttimer);
        mobile = getIntent().getStringExtra("mobile");
        otp = getIntent().getStringExtra("otp");

        startResendTimer();
        submitButton.setOnClickListener(new RecoverMpinClickListener(this, 0));
        resendLayout.setOnClickListener(new RecoverMpinClickListener(this, 1));
    }

    public final void startResendTimer() {
        // The resend row is disabled on every call, even when a countdown is already running and
        // no new timer is created.
        this.resendLayout.setClickable(false);
        this.resendLayout.setFocusable(false);
        this.resendLayout.setEnabled(false);
        if (!this.timerRunning) {
            this.timerRunning = true;
            // 240000 ms is four minutes; this value is also the starting point for
            // updateTimerText.
            this.millisRemaining = 240000;
            this.timer = new ResendCountdownTimer(this, this.millisRemaining, 1);
            this.timer.start();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further ticks from reaching the views of a destroyed activity.
        if (this.timer != null) {
            this.timer.cancel();
        }
    }
}
