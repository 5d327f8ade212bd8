// Stands in for OneSignal's UserManager (obfuscated h_2): observers are kept (weakly) but never fired.
package com.onesignal.user.internal;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class h_2 {
    private final d_2 subscription = new d_2();
    private final Set<ba.a_2> observers = Collections.newSetFromMap(new WeakHashMap<>());

    public d_2 getPushSubscription() {
        return subscription;
    }

    public void addObserver(ba.a_2 observer) {
        observers.add(observer);
    }
}
