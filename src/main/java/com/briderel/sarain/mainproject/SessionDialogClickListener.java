/*
 * Handles a tap in the session picker. It sends the mode's session, if there is one, through the
 * holder's callback and then always dismisses the holder's dialog, so the callback runs before the
 * dialog closes.
 */
package com.briderel.sarain.mainproject;

import android.view.View;

import app.ui.SessionPickerHolder;

/**
 * The session picker: mode 0 closes it, 1 picks "Open", any other mode "Close". The pick goes to
 * the holder's callback, then the picker closes.
 */
public final class SessionDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final SessionPickerHolder holder;

    public SessionDialogClickListener(SessionPickerHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Mode 0 sends nothing, and the dialog still closes below.
                break;
            case 1:
                holder.callback.onSession("Open");
                break;
            default:
                holder.callback.onSession("Close");
                break;
        }
        holder.dialog.dismiss();
    }
}
