/*
 * Wraps an Android Dialog that is built fresh on each show(). It inflates status_dialog, sets the
 * icon and message from the fixed msg and status, and wires OK to the listener or to dismiss().
 * dismiss() acts on whichever dialog the last show() created.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.DialogListener;

/**
 * The app's status dialog: an icon by status ("true" success, anything else failure), the
 * message and an OK button. OK hands listener "true"; with no listener set, OK closes the
 * dialog.
 */
public final class StatusDialog {
    public final String msg;
    public final String status;
    public DialogListener listener;
    public Dialog dialog;

    public StatusDialog(String msg, String status) {
        this.msg = msg;
        this.status = status;
    }

    public final void show(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back button or a tap outside cannot close it; only OK does,
        // through the listener or dismiss().
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.status_dialog);
        // A transparent window lets the layout's own background and shape show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView icon = dialog.findViewById(R.id.status_icon);
        icon.setImageResource("true".equals(status) ? R.drawable.done_ao : R.drawable.canceled);
        TextView message = dialog.findViewById(R.id.status_message);
        message.setText(msg);
        // listener is read at click time, since callers set it after show().
        dialog.findViewById(R.id.status_ok).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDismiss("true");
            } else {
                dismiss();
            }
        });
        dialog.show();
    }

    public final void dismiss() {
        // Does nothing before show() or when the dialog is already closed, so callers may call it
        // more than once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
