// Stands in for com.onesignal.user.state.IUserStateObserver.
package com.onesignal.user.state;

public interface IUserStateObserver {
    void onUserStateChange(UserChangedState state);
}
