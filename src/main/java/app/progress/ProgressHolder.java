/*
 * Keeps an activity or a dialog for a callback to use later; save writes the app key into shared
 * prefs through the held activity.
 */
package app.progress;

import android.content.Context;

import app.util.PrefsHelper;

/**
 * Holds the activity that saves the app key, or a wait dialog that a callback closes.
 */
public class ProgressHolder {
    public Object activity;
    public Object dialog;

    public ProgressHolder() {
    }

    public ProgressHolder(Object activity) {
        this.activity = activity;
    }

    /**
     * Stores the key the server handed out under "appKey", where every request reads it.
     */
    public void save(String appKey) {
        // Casts activity to Context, so this needs a holder built with the one-argument
        // constructor.
        PrefsHelper.saveStringPref((Context) activity, "appKey", appKey);
    }
}
