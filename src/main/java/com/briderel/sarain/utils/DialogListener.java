package com.briderel.sarain.utils;

/**
 * The OK listener of the status dialog (androidx.appcompat.widget.d4_2.g).
 */
public interface DialogListener {
    void onDismiss(String result);
}
