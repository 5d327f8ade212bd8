package com.briderel.sarain.mainproject;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.datepicker.d_2;

import progress.ProgressHolder;

/**
 * The session picker: mode 0 closes it, 1 picks "Open", any other mode "Close". The pick goes to
 * the holder's callback, then the picker closes.
 */
public final class SessionDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final d_2 holder;

    public SessionDialogClickListener(d_2 holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                break;
            case 1:
                ((ProgressHolder) holder.h).onSession("Open");
                break;
            default:
                ((ProgressHolder) holder.h).onSession("Close");
                break;
        }
        ((Dialog) holder.a).dismiss();
    }
}
