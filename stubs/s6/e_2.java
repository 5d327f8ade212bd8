// Stands in for com.onesignal.OneSignal (obfuscated e_2); a plain push-service stand-in, no SDK.
package s6;

import com.onesignal.user.internal.h_2;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();
    private static final h_2 USER = new h_2();

    public static e_2 a() {
        return INSTANCE;
    }

    public static h_2 c() {
        return USER;
    }

    public e_2 getInAppMessages() {
        return this;
    }

    public void addTrigger(String key, String value) {
    }
}
