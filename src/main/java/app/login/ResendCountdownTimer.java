/*
 * Counts down the OTP-resend wait for either VerifyOtpFragment (kind 0) or RecoverMpinLogin (other
 * kinds). Each tick writes the remaining milliseconds into the target and calls that class's
 * static updateTimerText. onFinish clears the target's timerRunning flag, refreshes the text and
 * makes resendLayout clickable, focusable and enabled again.
 */
package app.login;

import android.os.CountDownTimer;

import com.briderel.sarain.loginactivity.RecoverMpinLogin;

public final class ResendCountdownTimer extends CountDownTimer {
    // 0 drives a VerifyOtpFragment, any other value a RecoverMpinLogin
    public final int kind;
    /**
     * Cast on every callback according to kind, so the object passed in must match the kind.
     */
    public final Object target;

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                VerifyOtpFragment verifyOtpFragment = (VerifyOtpFragment) this.target;
                // Clearing this flag lets the target's start method create a new timer on the next
                // resend.
                verifyOtpFragment.timerRunning = false;
                VerifyOtpFragment.updateTimerText(verifyOtpFragment);
                verifyOtpFragment.resendLayout.setClickable(true);
                verifyOtpFragment.resendLayout.setFocusable(true);
                verifyOtpFragment.resendLayout.setEnabled(true);
                return;
            default:
                RecoverMpinLogin recoverMpinLogin = (RecoverMpinLogin) this.target;
                recoverMpinLogin.timerRunning = false;
                RecoverMpinLogin.updateTimerText(recoverMpinLogin);
                recoverMpinLogin.resendLayout.setClickable(true);
                recoverMpinLogin.resendLayout.setFocusable(true);
                recoverMpinLogin.resendLayout.setEnabled(true);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
                VerifyOtpFragment verifyOtpFragment = (VerifyOtpFragment) this.target;
                verifyOtpFragment.millisRemaining = millisUntilFinished;
                VerifyOtpFragment.updateTimerText(verifyOtpFragment);
                return;
            default:
                RecoverMpinLogin recoverMpinLogin = (RecoverMpinLogin) this.target;
                recoverMpinLogin.millisRemaining = millisUntilFinished;
                RecoverMpinLogin.updateTimerText(recoverMpinLogin);
                return;
        }
    }

    public ResendCountdownTimer(Object target, long millisInFuture, int kind) {
        // Ticks come every 1000 ms, which matches the whole-second display.
        super(millisInFuture, 1000);
        this.kind = kind;
        this.target = target;
    }
}
