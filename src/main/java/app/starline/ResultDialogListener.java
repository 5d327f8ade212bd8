/*
 * Closes a StatusDialog when it reports a dismiss with the message "true"; any other message
 * leaves it open. Both mode branches behave alike.
 */
package app.starline;

import app.dialogs.StatusDialog;

import retrofit2.Callback;

public final class ResultDialogListener implements com.briderel.sarain.utils.DialogListener {
    public final Callback callback;
    public final StatusDialog dialog;
    public final int mode;

    public ResultDialogListener(Callback callback, StatusDialog dialog, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(String message) {
        switch (mode) {
            case 0: {
                // A null message throws NullPointerException here.
                if (message.equals("true")) {
                    dialog.dismiss();
                }
                break;
            }
            default: {
                if (message.equals("true")) {
                    dialog.dismiss();
                }
            }
        }
    }
}
