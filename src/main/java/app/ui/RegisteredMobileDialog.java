/*
 * Builds and shows a plain AlertDialog each time show is called, and its OK button hands "true" to
 * the listener.
 */
package app.ui;

import android.app.AlertDialog;

import com.briderel.sarain.R;
import com.briderel.sarain.loginactivity.LoginActivity;

/**
 * Asks a user whose mobile is already registered whether to get an OTP for a new MPIN. OK runs
 * listener; Cancel only closes.
 */
public final class RegisteredMobileDialog {
    public final int mode;
    /**
     * Must be set before the user taps OK, since the OK handler calls it without a null check.
     */
    public ConfirmAction listener;

    public RegisteredMobileDialog(int mode) {
        this.mode = mode;
    }

    public final void show(LoginActivity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.mobile_registered_confirm)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onDismiss("true"))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
