package com.briderel.sarain.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check. Screens set context before asking; networkChecker and network are one object.
 */
public final class AppUtils {
    public static Context context;
    public static final AppUtils networkChecker = new AppUtils();
    public static final AppUtils network = networkChecker;

    public final boolean isConnected() {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public final boolean isAvailable() {
        return isConnected();
    }
}
