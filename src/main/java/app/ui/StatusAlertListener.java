/*
 * Implements DialogListener so that a StatusDialog's OK just dismisses that same dialog, whatever
 * result text it passes.
 */
package app.ui;

import app.dialogs.StatusDialog;

import com.briderel.sarain.utils.DialogListener;

/**
 * OK action of a status dialog: closes it. owner and code are kept only.
 */
public final class StatusAlertListener implements DialogListener {
    public final Object owner;
    public final int code;
    /**
     * Must be the dialog whose OK calls onDismiss, or the wrong one is closed.
     */
    public final StatusDialog dialog;

    @Override
    public void onDismiss(String result) {
        dialog.dismiss();
    }

    public StatusAlertListener(Object owner, int code, StatusDialog dialog) {
        this.owner = owner;
        this.code = code;
        this.dialog = dialog;
    }
}
