// Stands in for com.onesignal.OneSignal; a plain push-service stand-in, no SDK.
package com.onesignal;

import com.onesignal.inAppMessages.IInAppMessagesManager;
import com.onesignal.inAppMessages.internal.DummyInAppMessagesManager;
import com.onesignal.user.IUserManager;
import com.onesignal.user.internal.UserManager;

public final class OneSignal {
    private static final IUserManager USER = new UserManager();
    private static final IInAppMessagesManager IN_APP_MESSAGES = new DummyInAppMessagesManager();

    public static IUserManager getUser() {
        return USER;
    }

    public static IInAppMessagesManager getInAppMessages() {
        return IN_APP_MESSAGES;
    }
}
