/*
 * Only sessionStatus is fixed at construction. The dialog, its views and the callback are public
 * fields that the code building the picker assigns afterwards, so until then they read as null.
 */
package app.ui;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import progress.SessionCallback;

/**
 * The app's session picker holder. It keeps the dialog and its views together for
 * PlayClickListener and SessionDialogClickListener, with the callback that takes the choice.
 */
public final class SessionPickerHolder {
    public final String sessionStatus;
    public Dialog dialog;
    public ImageView closeIcon;
    public TextView closeText;
    public TextView openText;
    public LinearLayout closeRow;
    public LinearLayout openRow;
    public SessionCallback callback;

    public SessionPickerHolder(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }
}
