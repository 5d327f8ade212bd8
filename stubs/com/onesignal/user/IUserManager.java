// Stands in for com.onesignal.user.IUserManager.
package com.onesignal.user;

import com.onesignal.user.state.IUserStateObserver;
import com.onesignal.user.subscriptions.IPushSubscription;

/**
 * Declares only two of the real interface's members.
 */
public interface IUserManager {
    IPushSubscription getPushSubscription();

    void addObserver(IUserStateObserver observer);
}
