/*
 * An interface with one callback that receives a result string.
 */
package com.briderel.sarain.utils;

/**
 * The OK listener of the status dialog (app.dialogs.StatusDialog.listener).
 */
public interface DialogListener {
    void onDismiss(String result);
}
