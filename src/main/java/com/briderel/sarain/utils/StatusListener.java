package com.briderel.sarain.utils;

public interface StatusListener extends DialogListener {
    void onStatus(String message);

    @Override
    default void onDismiss(String message) {
        onStatus(message);
    }
}
