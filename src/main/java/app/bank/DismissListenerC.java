package app.bank;

import app.dialogs.StatusDialog;

import com.briderel.sarain.utils.DialogListener;

public final class DismissListenerC implements DialogListener {
    public final StatusDialog dialog;

    @Override
    public void onDismiss(String result) {
dialog.dismiss();
    }

    public DismissListenerC(StatusDialog dialog) {
        this.dialog = dialog;
    }
}
