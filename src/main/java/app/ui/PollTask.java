/*
 * A Runnable whose body is chosen by mode. Each run of mode 20 makes one loadMessages call on the
 * target, which must be a ChatActivity; other modes return without work.
 */
package app.ui;

import com.briderel.sarain.apppages.ChatActivity;

/**
 * The app's Runnables; mode picks the body. 20: ChatActivity's poll reloads the messages.
 */
public final class PollTask implements Runnable {
    public final int mode;
    public final Object target;

    public PollTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 20:
                ((ChatActivity) target).loadMessages();
                return;
            default:
                return;
        }
    }
}
