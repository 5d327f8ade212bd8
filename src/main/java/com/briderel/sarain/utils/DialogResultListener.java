package com.briderel.sarain.utils;

public interface DialogResultListener extends DialogListener {
    void onResult(String result);

    @Override
    default void onDismiss(String result) {
        onResult(result);
    }
}
