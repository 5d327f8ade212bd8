/*
 * Robolectric tests of where the splash screen sends the user at start-up. Without granted
 * permissions it stores a non-empty "appKey" preference and starts PermissionActivity. With the
 * permissions granted it starts LoginActivity, or LoginWithMpinActivity once a "uniqueToken" is
 * stored. Both an error answer from the server and a stopped server show the unable_to_load_data
 * status message.
 */
package com.briderel.sarain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.briderel.sarain.loginactivity.LoginActivity;
import com.briderel.sarain.loginactivity.LoginWithMpinActivity;

import app.util.PrefsHelper;

public class StartTest extends AppTest {
    @Test public void splashSavesAppKeyAndAsksForPermissions() {
        SplashLayout splash = launch(SplashLayout.class);
        assertEquals(PermissionActivity.class.getName(), started(splash).getComponent().getClassName());
        assertEquals(false, PrefsHelper.getStringPref(ctx, "appKey").isEmpty());
    }

    @Test public void splashWithPermissionsOpensLoginOrMpinLoginForStoredUser() {
        // Granting PermissionActivity.PERMISSIONS on the shadow application skips the permission
        // step, so the next screen depends only on whether a unique token is stored.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionActivity.PERMISSIONS);
        assertEquals(LoginActivity.class.getName(), started(launch(SplashLayout.class)).getComponent().getClassName());
        PrefsHelper.saveStringPref(ctx, "uniqueToken", "stored");
        assertEquals(LoginWithMpinActivity.class.getName(), started(launch(SplashLayout.class)).getComponent().getClassName());
    }

    @Test public void splashTellsOfErrorStatusAndNetworkFailure() {
        serverAnswersErrors();
        launch(SplashLayout.class);
        assertEquals(ctx.getString(R.string.unable_to_load_data), statusMessage());
        latestDialog().findViewById(R.id.status_ok).performClick();
        // The second launch runs with the server stopped, so it gets no answer at all rather than
        // an error status, and must still show the same message.
        server.stop();
        launch(SplashLayout.class);
        assertEquals(ctx.getString(R.string.unable_to_load_data), statusMessage());
    }
}
