package app.bank;

import app.dialogs.StatusDialog;

import com.briderel.sarain.utils.DialogListener;

public final class DismissListenerA implements DialogListener {
    public final StatusDialog dialog;

    @Override
    public void onDismiss(String result) {
dialog.dismiss();
    }

    public DismissListenerA(StatusDialog dialog) {
        this.dialog = dialog;
    }
}
