package app.starline;

import androidx.appcompat.widget.d4_2;

import retrofit2.Callback;

/**
 * Only the message "true" acts on the dialog. Any other message leaves it as it is. Both modes
 * behave identically.
 */
public final class ResultDialogListener implements com.briderel.sarain.utils.StatusListener {
    public final Callback callback;
    public final d4_2 dialog;
    public final int mode;

    public ResultDialogListener(Callback callback, d4_2 dialog, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onStatus(String message) {
        switch (mode) {
            case 0: {
                if (message.equals("true")) {
                    dialog.h();
                }
                break;
            }
            default: {
                if (message.equals("true")) {
                    dialog.h();
                }
            }
        }
    }
}
