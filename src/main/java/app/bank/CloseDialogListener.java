/*
 * Closes the wrapped StatusDialog whenever the DialogListener fires, ignoring the result string
 * passed in.
 */
package app.bank;

import app.dialogs.StatusDialog;

import com.briderel.sarain.utils.DialogListener;

public final class CloseDialogListener implements DialogListener {
    public final StatusDialog dialog;

    @Override
    public void onDismiss(String result) {
dialog.dismiss();
    }

    public CloseDialogListener(StatusDialog dialog) {
        this.dialog = dialog;
    }
}
