// Stands in for com.onesignal.user.state.IUserStateObserver (obfuscated a_2).
package ba;

public interface a_2 {
    void onUserStateChange(b_2 state);
}
