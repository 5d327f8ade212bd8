// Stands in for OneSignal's UserManager: observers are kept (weakly) but never fired.
package com.onesignal.user.internal;

import com.onesignal.user.IUserManager;
import com.onesignal.user.state.IUserStateObserver;
import com.onesignal.user.subscriptions.IPushSubscription;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class UserManager implements IUserManager {
    private final IPushSubscription subscription = new PushSubscription();
    private final Set<IUserStateObserver> observers = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public IPushSubscription getPushSubscription() {
        return subscription;
    }

    @Override
    public void addObserver(IUserStateObserver observer) {
        observers.add(observer);
    }
}
