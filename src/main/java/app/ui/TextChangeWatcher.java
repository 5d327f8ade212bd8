/*
 * Routes edits of a screen's text field to that screen by mode. It acts only once each change is
 * complete, and the before and on callbacks are left empty.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.briderel.sarain.kingjackpot.KingJackporResultActivity;
import com.briderel.sarain.mainproject.GameResultActivity;
import com.briderel.sarain.starline.StarlineResultActivity;

/**
 * The app's text watchers; the mode picks the body. 3, 4 and 5 reload a result screen for the
 * date just written into its date field. 2 (the chat input) does nothing.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final Object target;
    public final int mode;

    public TextChangeWatcher(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole field text is passed, not just the changed part. This runs on every edit,
        // including text set from code, so each change triggers one reload.
        switch (mode) {
            case 3:
                ((KingJackporResultActivity) target).loadResults(s.toString());
                break;
            case 4:
                ((GameResultActivity) target).loadResults(s.toString());
                break;
            case 5:
                ((StarlineResultActivity) target).loadResults(s.toString());
                break;
            default:
                break;
        }
    }
}
