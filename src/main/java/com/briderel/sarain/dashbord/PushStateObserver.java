/*
 * MainActivity.onResume registers this observer when no push subscription id is known; on each
 * user state change it reads the current id from OneSignal and saves it through PrefsHelper, as
 * onResume does.
 */
package com.briderel.sarain.dashbord;

import com.onesignal.OneSignal;
import com.onesignal.user.state.IUserStateObserver;
import com.onesignal.user.state.UserChangedState;

import app.util.PrefsHelper;

class PushStateObserver implements IUserStateObserver {

    public final MainActivity activity;

    public PushStateObserver(MainActivity activity) {
        this.activity = activity;
    }

    // Stores the push subscription id once the user state changes
    @Override
    public void onUserStateChange(UserChangedState state) {

        PrefsHelper.saveStringPref(activity.getApplicationContext(), "", OneSignal.getUser().getPushSubscription().getId());

    }
}
