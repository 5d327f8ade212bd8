// Stands in for OneSignal's DummyInAppMessagesManager: triggers are ignored.
package com.onesignal.inAppMessages.internal;

import com.onesignal.inAppMessages.IInAppMessagesManager;

public class DummyInAppMessagesManager implements IInAppMessagesManager {
    @Override
    public void addTrigger(String key, String value) {
    }
}
