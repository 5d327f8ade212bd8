package app.dialogs;

import androidx.appcompat.widget.d4_2;

import com.briderel.sarain.utils.DialogListener;

/**
 * OK action of a status dialog: closes it. code is kept only.
 */
public final class AlertOkAction implements DialogListener {
    public final int code;
    public final d4_2 dialog;

    @Override
    public void onDismiss(String s) {
        dialog.h();
    }

    public AlertOkAction(int code, d4_2 dialog) {
        this.code = code;
        this.dialog = dialog;
    }
}
