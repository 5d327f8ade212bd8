/*
 * Launches the splash screen, follows the first activity it starts, launches that one with the
 * same intent, and prints its class name followed by the text of every visible TextView.
 */
package com.briderel.sarain;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/** README's start command: backend stand-in on loopback, then the launcher under Robolectric. */
public class AppStart extends AppTest {
    @Test public void start() throws Exception {
        Activity splash = launch(SplashLayout.class);
        Intent next = started(splash);
        // The class is resolved from the intent's component name, so whichever activity the splash
        // chooses is the one launched.
        Activity screen = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View v) {
        // A view that is not VISIBLE is skipped together with its whole subtree; TextViews with
        // empty text print nothing.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
