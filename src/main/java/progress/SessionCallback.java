/*
 * Holds a target and passes a picked session string on to that target's activity.
 */
package progress;

import com.briderel.sarain.mainproject.PlayClickListener;

/**
 * Kept by the session picker. The picked session goes back to the play screen of target, a
 * PlayClickListener.
 */
public final class SessionCallback {
    public final int mode;
    public final Object target;

    public SessionCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * target must be a PlayClickListener, or the cast throws ClassCastException; the session
     * string is passed on unchanged.
     */
    public void onSession(String session) {
        ((PlayClickListener) target).activity.onSessionSelected(session);
    }
}
