package app.ui;

import androidx.appcompat.widget.d4_2;

import com.briderel.sarain.utils.DialogListener;

/**
 * OK action of a status dialog: closes it. owner and code are kept only.
 */
public final class StatusAlertListener implements DialogListener {
    public final Object owner;
    public final int code;
    public final d4_2 dialog;

    @Override
    public void onDismiss(String s) {
        dialog.h();
    }

    public StatusAlertListener(Object owner, int code, d4_2 dialog) {
        this.owner = owner;
        this.code = code;
        this.dialog = dialog;
    }
}
