package app.bank;

import androidx.appcompat.widget.d4_2;

import com.briderel.sarain.utils.DialogListener;

public final class DismissListenerC implements DialogListener {
    public final d4_2 dialog;

    @Override
    public void onDismiss(String s) {
dialog.h();
    }

    public DismissListenerC(d4_2 dialog) {
        this.dialog = dialog;
    }
}
