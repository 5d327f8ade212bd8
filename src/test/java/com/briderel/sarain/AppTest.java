/*
 * The base of the Robolectric tests. A fresh BackendServer is started before each test, the app is
 * pointed at it, and it is stopped afterwards. The helpers launch activities, run the main looper
 * until replies from network threads have landed, read dialogs and started intents, and send
 * signed requests straight to the backend. signIn combines those direct calls to register a user
 * and store the prefs a logged-in app holds, so tests can start past the login screens.
 */
package com.briderel.sarain;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import app.config.GameStateHolder;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.util.PrefsHelper;
import backend.BackendServer;
import com.briderel.sarain.utils.RequestSigner;

/** Starts the backend stand-in on a free loopback port for each test and lets the main looper run. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    protected final Context ctx = RuntimeEnvironment.getApplication();

    @Before public void startServer() {
        // Port 0 lets the server pick a free port; baseUrl is set before any activity is launched,
        // so every app request built from it reaches this server.
        server = BackendServer.start(0);
        GameStateHolder.baseUrl = server.url();
    }

    @After public void stopServer() { server.stop(); }

    /** Points the app at a path the backend answers with 404: every reply has an error status and no body. */
    protected void serverAnswersErrors() { GameStateHolder.baseUrl = server.url() + "missing/"; }

    /** Runs the main looper until the condition holds; replies arrive from OkHttp's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        boolean reached = false;
        // The condition is checked before each round, at most 300 rounds of idle plus 20 ms sleep,
        // about 6 s in all. A condition already true costs no sleep.
        for (int i = 0; i < 300 && !(reached = condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // One more idle runs after the condition holds, so tasks it triggered are run before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", reached);
    }

    /** Lets queued replies in: a short settle for checks that something did not happen. */
    protected static void settle() {
        // A fixed 25 rounds, about half a second, with nothing to wait for; used before checks
        // that something did not happen.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type) { return launch(type, new Intent(RuntimeEnvironment.getApplication(), type)); }

    /**
     * setup takes the activity through create, start and resume, so work done in onStart, such as
     * a first request, has begun on return.
     */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) { return Robolectric.buildActivity(type, intent).setup().get(); }

    /** The next activity the given one started, waiting for it. */
    protected static Intent started(Activity from) {
        // A one-element array lets the lambda hand back the intent; getNextStartedActivity removes
        // it, so each call yields a different one.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The message of the StatusDialog shown last, waiting for one. */
    protected static String statusMessage() {
        // A showing dialog is accepted only if it has a status_message view, which tells the
        // status dialog apart from a loader.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.status_message) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.status_message)).getText().toString();
    }

    protected static Dialog latestDialog() { return ShadowDialog.getLatestDialog(); }

    /** A signed request to the backend, as the app sends them. */
    protected JSONObject call(String endpoint, String... keyValues) throws Exception {
        JsonResponseBody body = BidHelper.newBody("env_type", "Prod");
        // keyValues must hold key and value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < keyValues.length; i += 2) body.put(keyValues[i], keyValues[i + 1]);
        String ts = BidHelper.timestamp(1000L);
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("timestamp", ts);
        // The signature covers the same body.toString() text that is written next, so it matches
        // what the backend receives.
        c.setRequestProperty("signature", RequestSigner.sign(ts, body.toString()));
        try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        // The \A delimiter makes the whole reply one token. getInputStream throws for an error
        // status, so calls to missing paths fail here.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) { return new JSONObject(s.next()); }
    }

    /** Registers a user with the backend and stores in prefs what the app keeps after login. */
    protected void signIn(String mobile) throws Exception {
        String appKey = call("getAppKey").getString("app_key");
        // The OTP must exist before register, so it is read back from the server between the two
        // calls.
        call("sendRegisterOtp", "app_key", appKey, "mobile", mobile, "user_name", "Test User", "device_id", ""); String otp = server.sentOtp(mobile);
        JSONObject user = call("register", "app_key", appKey, "device_id", "", "mobile", mobile, "user_name", "Test User", "security_pin", "1234", "otp", otp);
        PrefsHelper.saveStringPref(ctx, "appKey", appKey);
        PrefsHelper.saveStringPref(ctx, "uniqueToken", user.getString("unique_token"));
        PrefsHelper.saveStringPref(ctx, "usermobile", mobile);
        PrefsHelper.saveStringPref(ctx, "userName", "Test User");
        // Matches the security_pin used in register, so tests that type 1234 log in.
        PrefsHelper.saveStringPref(ctx, "mPin", "1234");
    }
}
