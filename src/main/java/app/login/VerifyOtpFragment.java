/*
 * Shows the OTP step after the new MPIN is chosen. It reads the mobile, user name, MPIN and otp
 * from the arguments and displays the mobile. It starts a 4-minute resend countdown through
 * ResendCountdownTimer, which writes millisRemaining and clears timerRunning when done. The Next
 * button gets a FormSubmitListener in mode 2, and the resend row gets a DialogClickListener built
 * with code 19.
 */
package app.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.listener.DialogClickListener;
import app.forms.FormSubmitListener;

import com.briderel.sarain.R;

public class VerifyOtpFragment extends Fragment {
    public EditText mpinInput;
    public AppCompatButton nextButton;
    public TextView numberText;
    public String mobile;
    public LinearLayout resendLayout;
    /**
     * Written by the timer on every tick and read by updateTimerText.
     */
    public long millisRemaining;
    public String otp;
    /**
     * Stops startResendTimer from creating a second timer while one is counting down;
     * ResendCountdownTimer clears it in onFinish.
     */
    public boolean timerRunning = false;
    public TextView timerText;
    public ResendCountdownTimer timer;

    public static void updateTimerText(VerifyOtpFragment verifyOtpFragment) {
        // Integer division turns milliseconds into whole seconds: 125000 ms gives 125 s and shows
        // "02:05", while 240000 shows "04:00".
        int seconds = (int) (verifyOtpFragment.millisRemaining / 1000);
        verifyOtpFragment.timerText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)}));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.enterverifyotpregistration, viewGroup, false);
        this.mpinInput = view.findViewById(R.id.edit_entermpin);
        this.nextButton = view.findViewById(R.id.nextmobile);
        this.numberText = view.findViewById(R.id.textnumber);
        this.timerText = view.findViewById(R.id.texttimer);
        this.resendLayout = view.findViewById(R.id.lay_resend_otp);
        this.mobile = getArguments().getString("mobile");
        String userName = getArguments().getString("user_name");
        String mpin = getArguments().getString("mpin");
        this.otp = getArguments().getString("otp");
        this.numberText.setText(this.mobile);
        startResendTimer();
        this.nextButton.setOnClickListener(new FormSubmitListener(this, userName, mpin, 2));
        this.resendLayout.setOnClickListener(new DialogClickListener(19, this));
        return view;
    }

    public final void startResendTimer() {
        // The resend row is disabled before the running check, so a call during a countdown keeps
        // it disabled and does not restart the timer.
        this.resendLayout.setClickable(false);
        this.resendLayout.setFocusable(false);
        this.resendLayout.setEnabled(false);
        if (!this.timerRunning) {
            this.timerRunning = true;
            // 240000 ms is four minutes.
            this.millisRemaining = 240000;
            this.timer = new ResendCountdownTimer(this, this.millisRemaining, 0);
            this.timer.start();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating timerText after the fragment is destroyed; the
        // timer is null if onCreateView never ran.
        if (this.timer != null) {
            this.timer.cancel();
        }
    }
}
