// Stands in for com.onesignal.user.subscriptions.IPushSubscription (getId comes from its ISubscription).
package com.onesignal.user.subscriptions;

/**
 * Declares only getId, whereas the real interface also exposes the token and opt-in members.
 */
public interface IPushSubscription {
    String getId();
}
