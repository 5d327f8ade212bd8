/*
 * DialogListener for a StatusDialog's OK button; onDismiss ignores its result text and closes the
 * dialog it was built with.
 */
package app.dialogs;

import com.briderel.sarain.utils.DialogListener;

/**
 * OK action of a status dialog: closes it. code is kept only.
 */
public final class AlertOkAction implements DialogListener {
    public final int code;
    public final StatusDialog dialog;

    @Override
    public void onDismiss(String result) {
        dialog.dismiss();
    }

    public AlertOkAction(int code, StatusDialog dialog) {
        this.code = code;
        this.dialog = dialog;
    }
}
