// Stands in for com.onesignal.inAppMessages.IInAppMessagesManager.
package com.onesignal.inAppMessages;

/**
 * Declares only addTrigger, of the real interface's many members.
 */
public interface IInAppMessagesManager {
    void addTrigger(String key, String value);
}
