// Stands in for OneSignal's PushSubscription (obfuscated d_2): no push service, so no id.
package com.onesignal.user.internal;

public class d_2 {
    public String getId() {
        return null;
    }
}
