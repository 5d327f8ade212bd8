package app.bank;

import app.dialogs.StatusDialog;

import com.briderel.sarain.utils.DialogListener;

public final class DismissListenerB implements DialogListener {
    public final StatusDialog dialog;

    @Override
    public void onDismiss(String result) {
dialog.dismiss();
    }

    public DismissListenerB(StatusDialog dialog) {
        this.dialog = dialog;
    }
}
