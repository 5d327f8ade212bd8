// Stands in for com.onesignal.user.state.UserChangedState.
package com.onesignal.user.state;

/**
 * Carries no data, whereas OneSignal's holds the current user state.
 */
public class UserChangedState {
}
