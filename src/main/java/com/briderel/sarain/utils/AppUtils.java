/*
 * Answers whether an active network is connected, using a static context that callers must assign
 * first.
 */
package com.briderel.sarain.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check. Screens set context before asking networkChecker.
 */
public final class AppUtils {
    public static Context context;
    public static final AppUtils networkChecker = new AppUtils();

    public final boolean isConnected() {
        // With no context, no ConnectivityManager or no active network info, the answer is false
        // rather than an exception.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
