// Stands in for OneSignal's PushSubscription: no push service, so no id.
package com.onesignal.user.internal;

import com.onesignal.user.subscriptions.IPushSubscription;

public class PushSubscription implements IPushSubscription {
    @Override
    public String getId() {
        return null;
    }
}
