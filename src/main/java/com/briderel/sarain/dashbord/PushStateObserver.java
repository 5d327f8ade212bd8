package com.briderel.sarain.dashbord;

import com.onesignal.user.internal.h_2;

import app.util.PrefsHelper;

/**
 * Registered from MainActivity.onResume when the push subscription id is still null. On each user
 * state change it stores the current id.
 */
class PushStateObserver implements ba.a_2 {

    public final MainActivity activity;

    public PushStateObserver(MainActivity activity) {
        this.activity = activity;
    }

    // Stores the push subscription id once the user state changes
    @Override
    public void onUserStateChange(ba.b_2 state) {

        PrefsHelper.put(activity.getApplicationContext(), "", ((com.onesignal.user.internal.d_2) ((h_2) s6.e_2.c()).getPushSubscription()).getId());

    }
}
