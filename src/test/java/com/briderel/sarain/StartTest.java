package com.briderel.sarain;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.util.PrefsHelper;

public class StartTest extends AppTest {
    @Test public void splashSavesAppKeyAndAsksForPermissions() {
        SplashLayout splash = launch(SplashLayout.class);
        assertEquals(PermissionActivity.class.getName(), started(splash).getComponent().getClassName());
        assertEquals(false, PrefsHelper.getString(ctx, "appKey").isEmpty());
    }
}
