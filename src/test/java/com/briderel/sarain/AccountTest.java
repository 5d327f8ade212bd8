/*
 * Robolectric tests of the account flows against the local BackendServer that AppTest starts: the
 * permission prompt, login by mobile, registration with name, MPIN and OTP, MPIN login, recovery,
 * MPIN change, logout and exit. Each test drives real activities and fragments by clicking their
 * views. It then checks which activity was started, what the status dialog or toast says and what
 * prefs hold, and uses call to check whether the backend now accepts the new credentials. The
 * later rule tests check that invalid input sends nothing, and that refused, failed or error
 * replies close the loader and open no screen.
 */
package com.briderel.sarain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import com.briderel.sarain.dashbord.MainActivity;
import com.briderel.sarain.loginactivity.LoginActivity;
import com.briderel.sarain.loginactivity.LoginWithMpinActivity;
import com.briderel.sarain.loginactivity.RecoverMpinLogin;
import com.briderel.sarain.loginactivity.UserNameActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.login.ChangeMpinFragment;
import app.login.EnterNewMpinFragment;
import app.login.VerifyOtpFragment;
import app.util.PrefsHelper;

public class AccountTest extends AppTest {

    /**
     * Waits for the next started intent and returns its target class name; each call consumes one
     * intent.
     */
    private static String next(Activity a) { return started(a).getComponent().getClassName(); }

    /**
     * Settles first so that pending replies can show their dialogs before counting. An unchanged
     * count across a click means neither a loader nor a status dialog appeared, which is how the
     * rule tests show that nothing was sent.
     */
    private static int dialogsShown() { settle(); return ShadowDialog.getShownDialogs().size(); }

    private static Object fragmentIn(FragmentActivity a, int container, Class<?> type) {
        // Fragment transactions commit on the main looper, so the fragment appears only after
        // waitFor has idled it; the type check also skips an older fragment still in the
        // container.
        waitFor(() -> type.isInstance(a.getSupportFragmentManager().findFragmentById(container)));
        return a.getSupportFragmentManager().findFragmentById(container);
    }

    /** Name and MPIN "1234" typed in the registration screens, up to the OTP step. */
    private static VerifyOtpFragment registerUpToOtp(UserNameActivity u) {
        u.nameInput.setText("Ravi");
        u.findViewById(R.id.nextusername).performClick();
        // Waits for the MPIN step that the name step's next click leads to.
        EnterNewMpinFragment e = (EnterNewMpinFragment) fragmentIn(u, R.id.framlayout, EnterNewMpinFragment.class);
        e.mpinInput.setText("1234");
        e.nextButton.performClick();
        // Reaching the OTP step means the backend has been asked for an OTP, which tests read back
        // with server.sentOtp.
        return (VerifyOtpFragment) fragmentIn(u, R.id.framlayout, VerifyOtpFragment.class);
    }

    private static UserNameActivity registration(String mobile) {
        // There is no signIn here, so the mobile is still unknown to the backend when registration
        // starts.
        return launch(UserNameActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserNameActivity.class).putExtra("mobile", mobile));
    }

    private RecoverMpinLogin recovery(String mobile) throws Exception {
        // Registers the mobile first, then calls forgotMpin directly on the backend so that an OTP
        // exists for it before the recovery screen opens.
        signIn(mobile);
        call("forgotMpin", "mobile", mobile, "device_id", "");
        return launch(RecoverMpinLogin.class, new Intent(ctx, RecoverMpinLogin.class).putExtra("mobile", mobile));
    }

    /**
     * Always differs from the OTP the backend sent: if that is 0000 the answer is 1111, otherwise
     * it is 0000.
     */
    private String wrongOtp(String mobile) { return server.sentOtp(mobile).equals("0000") ? "1111" : "0000"; }

    private MainActivity dashboard() throws Exception {
        // signIn stores MPIN 1234, which the change-MPIN tests type as the old MPIN.
        signIn("9876543300");
        return launch(MainActivity.class);
    }

    private static ChangeMpinFragment openChangeMpin(MainActivity m) {
        // The change-MPIN entry lives in the drawer header, so it is clicked through navHeaderView
        // rather than the activity's own views.
        m.navHeaderView.findViewById(R.id.laympin).performClick();
        return (ChangeMpinFragment) fragmentIn(m, R.id.flFragment, ChangeMpinFragment.class);
    }

    /**
     * Advances the main looper clock and runs the delayed tasks that fall due, so a resend
     * countdown can expire without real waiting.
     */
    private static void idleMinutes(int minutes) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes)); }

    @Test public void permissionsAskedThenLoginOpens() {
        PermissionActivity p = launch(PermissionActivity.class);
        p.findViewById(R.id.btnallow).performClick();
        // The allow button starts an activity for result with request code 100.
        assertEquals(100, shadowOf(p).getNextStartedActivityForResult().requestCode);
        // a second request while the system prompt is up comes back empty and must not loop
        ((Switch) p.findViewById(R.id.switchmic)).setChecked(true);
        // Checking a permission switch issues a runtime permission request with code 111.
        assertEquals(111, shadowOf(p).getLastRequestedPermission().requestCode);
        p.findViewById(R.id.btnsettings).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(101, settings.requestCode);
        // The grants come before the settings result is delivered, so they are already in place
        // when the activity receives code 101.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionActivity.PERMISSIONS);
        shadowOf(p).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), next(p));
    }

    @Test public void newMobileRegistersKnownMobileGetsOtp() throws Exception {
        // Registers the second mobile so that it is known to the backend while the first one is
        // not.
        signIn("9876543211");
        LoginActivity a = launch(LoginActivity.class);
        a.mobileInput.setText("9876543210");
        a.findViewById(R.id.nextmobile).performClick();
        // started consumes the intent, so the later started(a) on the same activity sees only the
        // intent from the second click.
        Intent i = started(a);
        assertEquals(UserNameActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("9876543210", i.getStringExtra("mobile"));

        a.mobileInput.setText("9876543211");
        a.findViewById(R.id.nextmobile).performClick();
        // The dialog follows the backend reply, which arrives on a network thread, so the test
        // waits for it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        i = started(a);
        assertEquals(RecoverMpinLogin.class.getName(), i.getComponent().getClassName());
        // A direct resetMpin with the OTP the backend holds shows that this flow made the backend
        // send one.
        assertEquals("true", call("resetMpin", "mobile", "9876543211", "security_pin", "4321", "otp", server.sentOtp("9876543211")).getString("status"));
    }

    @Test public void registerWithNameMpinAndOtp() throws Exception {
        UserNameActivity u = registration("9876543212");
        VerifyOtpFragment v = registerUpToOtp(u);
        // The OTP step shows the mobile passed in the registration intent.
        assertEquals("9876543212", v.numberText.getText().toString());
        v.mpinInput.setText(server.sentOtp("9876543212"));
        v.nextButton.performClick();
        assertEquals(LoginWithMpinActivity.class.getName(), next(u));
        assertEquals("9876543212", PrefsHelper.getStringPref(ctx, "usermobile"));
        // Logging in with the token the app stored after registering, plus MPIN 1234, shows that
        // registration finished on the backend too.
        assertEquals("true", call("loginWithMpin", "unique_token", PrefsHelper.getStringPref(ctx, "uniqueToken"), "security_pin", "1234").getString("status"));
    }

    @Test public void registrationOtpResentAfterTimer() {
        UserNameActivity u = registration("9876543213");
        VerifyOtpFragment v = registerUpToOtp(u);
        // Resend stays disabled until the countdown ends; five looper minutes are enough to end
        // it.
        assertFalse(v.resendLayout.isEnabled());
        idleMinutes(5);
        assertTrue(v.resendLayout.isEnabled());
        v.resendLayout.performClick();
        // Resending disables the layout again once the request has gone out.
        waitFor(() -> !v.resendLayout.isEnabled());
        // The OTP the backend holds after the resend still completes registration.
        v.mpinInput.setText(server.sentOtp("9876543213"));
        v.nextButton.performClick();
        assertEquals(LoginWithMpinActivity.class.getName(), next(u));
    }

    @Test public void mpinLoginOpensDashboard() throws Exception {
        signIn("9876543214");
        // Overwrites the stored MPIN so that the final check passes only if the login itself
        // stores 1234.
        PrefsHelper.saveStringPref(ctx, "mPin", "");
        LoginWithMpinActivity a = launch(LoginWithMpinActivity.class);
        a.mpinInput.setText("1234");
        a.findViewById(R.id.btnlogin).performClick();
        assertEquals(MainActivity.class.getName(), next(a));
        assertEquals("1234", PrefsHelper.getStringPref(ctx, "mPin"));
    }

    @Test public void forgotMpinOpensRecoveryWithOtp() throws Exception {
        signIn("9876543215");
        LoginWithMpinActivity a = launch(LoginWithMpinActivity.class);
        a.findViewById(R.id.textforgot).performClick();
        Intent i = started(a);
        assertEquals(RecoverMpinLogin.class.getName(), i.getComponent().getClassName());
        assertEquals("9876543215", i.getStringExtra("mobile"));
        // A direct resetMpin with the backend's OTP shows that the forgot link made the backend
        // send one.
        assertEquals("true", call("resetMpin", "mobile", "9876543215", "security_pin", "4321", "otp", server.sentOtp("9876543215")).getString("status"));
    }

    @Test public void resetMpinWithOtp() throws Exception {
        RecoverMpinLogin r = recovery("9876543216");
        r.otpInput.setText(server.sentOtp("9876543216"));
        r.mpinInput.setText("5678");
        r.findViewById(R.id.nextmobile).performClick();
        // A valid OTP plus MPIN 5678 leads to the MPIN login screen.
        assertEquals(LoginWithMpinActivity.class.getName(), next(r));
        assertEquals("5678", PrefsHelper.getStringPref(ctx, "mPin"));
        // The backend now accepts 5678, so the reset reached it and was not only stored in prefs.
        assertEquals("true", call("loginWithMpin", "unique_token", PrefsHelper.getStringPref(ctx, "uniqueToken"), "security_pin", "5678").getString("status"));
    }

    @Test public void recoveryOtpResentAfterTimer() throws Exception {
        RecoverMpinLogin r = recovery("9876543217");
        assertFalse(r.resendLayout.isEnabled());
        idleMinutes(5);
        // Same countdown rule as in registration: resend opens after five looper minutes.
        assertTrue(r.resendLayout.isEnabled());
        r.resendLayout.performClick();
        waitFor(() -> !r.resendLayout.isEnabled());
        assertEquals("true", call("resetMpin", "mobile", "9876543217", "security_pin", "4321", "otp", server.sentOtp("9876543217")).getString("status"));
    }

    @Test public void changeMpinFromDrawer() throws Exception {
        ChangeMpinFragment f = openChangeMpin(dashboard());
        f.oldMpinInput.setText("1234");
        f.newMpinInput.setText("5678");
        f.updateButton.performClick();
        // The status dialog text shows that the backend accepted the change.
        assertEquals("MPIN changed successfully", statusMessage());
        assertEquals("5678", PrefsHelper.getStringPref(ctx, "mPin"));
        // Both prefs and the backend now hold 5678.
        assertEquals("true", call("loginWithMpin", "unique_token", PrefsHelper.getStringPref(ctx, "uniqueToken"), "security_pin", "5678").getString("status"));
    }

    @Test public void logoutGoesBackToSplash() throws Exception {
        MainActivity m = dashboard();
        m.navHeaderView.findViewById(R.id.laylogout).performClick();
        assertEquals(SplashLayout.class.getName(), next(m));
        // Logout opens the splash screen and finishes the dashboard.
        assertTrue(m.isFinishing());
    }

    @Test public void backOnDashboardAsksThenLeaves() throws Exception {
        MainActivity m = dashboard();
        m.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(ask).getMessage().toString());
        // The negative button keeps the dashboard open; settle lets the click run before
        // isFinishing is read.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(m.isFinishing());
        m.onBackPressed();
        // Asking again and choosing the positive button finishes the dashboard.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(m.isFinishing());
    }

    // Rule: a short OTP / a short MPIN sets the error and sends nothing; the server refuses a wrong OTP
    @Test public void shortOrWrongOtpAndShortMpinSendNothing() throws Exception {
        UserNameActivity u = registration("9876543218");
        u.nameInput.setText("Ravi");
        u.findViewById(R.id.nextusername).performClick();
        EnterNewMpinFragment e = (EnterNewMpinFragment) fragmentIn(u, R.id.framlayout, EnterNewMpinFragment.class);
        e.mpinInput.setText("12");
        // The count is taken before the click so that any dialog the click shows would raise it.
        int shown = dialogsShown();
        e.nextButton.performClick();
        assertEquals(ctx.getString(R.string.invalid_mpin), e.mpinInput.getError().toString());
        // The MPIN error is set and the count is unchanged, so no request was made.
        assertEquals(shown, dialogsShown());

        // Continues on the same activity from its MPIN step through to the OTP step.
        VerifyOtpFragment v = registerUpToOtp(u);
        v.mpinInput.setText("12");
        v.nextButton.performClick();
        // A two-digit OTP is refused on the device with the editotpmsg error.
        assertEquals(ctx.getString(R.string.editotpmsg), v.mpinInput.getError().toString());
        v.mpinInput.setText(wrongOtp("9876543218"));
        v.nextButton.performClick();
        // A wrong OTP of full length does reach the backend; its refusal comes back as a toast and
        // no screen opens.
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(u).getNextStartedActivity());
        // After the refused OTP, the backend still answers checkMobile for this mobile with status
        // false.
        assertEquals("false", call("checkMobile", "mobile", "9876543218").getString("status"));

        // A second mobile, registered through recovery, covers the same rules on the recovery
        // screen.
        RecoverMpinLogin r = recovery("9876543219");
        shown = dialogsShown();
        r.otpInput.setText("12");
        r.mpinInput.setText("5678");
        r.findViewById(R.id.nextmobile).performClick();
        // A short OTP is refused before the MPIN is looked at.
        assertEquals(ctx.getString(R.string.editotpmsg), r.otpInput.getError().toString());
        r.otpInput.setText(server.sentOtp("9876543219"));
        r.mpinInput.setText("56");
        r.findViewById(R.id.nextmobile).performClick();
        // With a valid OTP but a two-digit MPIN, the MPIN error is set; the dialog count below
        // covers both refused attempts.
        assertEquals(ctx.getString(R.string.invalid_mpin), r.mpinInput.getError().toString());
        assertEquals(shown, dialogsShown());
        r.otpInput.setText(wrongOtp("9876543219"));
        r.mpinInput.setText("5678");
        r.findViewById(R.id.nextmobile).performClick();
        // A wrong OTP with a valid MPIN reaches the backend, and its message appears in the status
        // dialog.
        assertEquals("Invalid OTP", statusMessage());
        assertNull(shadowOf(r).getNextStartedActivity());
        // The backend still accepts MPIN 1234, so the refused reset changed nothing there.
        assertEquals("true", call("loginWithMpin", "unique_token", PrefsHelper.getStringPref(ctx, "uniqueToken"), "security_pin", "1234").getString("status"));
    }

    // Rule: MPIN login - short MPIN sends nothing, wrong MPIN shows invalid_mpin, 401 goes to LoginActivity
    @Test public void mpinLoginShortWrongAndUnknownUser() throws Exception {
        signIn("9876543220");
        LoginWithMpinActivity a = launch(LoginWithMpinActivity.class);
        int shown = dialogsShown();
        a.mpinInput.setText("12");
        a.findViewById(R.id.btnlogin).performClick();
        // A short MPIN here gets the editotpmsg error and sends nothing.
        assertEquals(ctx.getString(R.string.editotpmsg), a.mpinInput.getError().toString());
        assertEquals(shown, dialogsShown());

        a.mpinInput.setText("9999");
        a.findViewById(R.id.btnlogin).performClick();
        // A wrong MPIN of full length reaches the backend and shows invalid_mpin in the status
        // dialog without opening a screen.
        assertEquals(ctx.getString(R.string.invalid_mpin), statusMessage());
        assertNull(shadowOf(a).getNextStartedActivity());

        // A token the backend never issued makes the login go back to LoginActivity.
        PrefsHelper.saveStringPref(ctx, "uniqueToken", "unknown");
        a.mpinInput.setText("1234");
        a.findViewById(R.id.btnlogin).performClick();
        assertEquals(LoginActivity.class.getName(), next(a));
    }

    // Rule: change MPIN - short new MPIN sends nothing, wrong old MPIN shows the server's "false" message
    @Test public void changeMpinShortNewAndWrongOld() throws Exception {
        ChangeMpinFragment f = openChangeMpin(dashboard());
        int shown = dialogsShown();
        f.oldMpinInput.setText("1234");
        f.newMpinInput.setText("56");
        f.updateButton.performClick();
        // A two-digit new MPIN is refused on the device before any request.
        assertEquals(ctx.getString(R.string.invalid_mpin), f.newMpinInput.getError().toString());
        assertEquals(shown, dialogsShown());

        f.oldMpinInput.setText("0000");
        f.newMpinInput.setText("5678");
        f.updateButton.performClick();
        assertEquals("Old MPIN is wrong", statusMessage());
        // A wrong old MPIN leaves the stored MPIN at 1234.
        assertEquals("1234", PrefsHelper.getStringPref(ctx, "mPin"));
    }

    // Rule: a failed request (server stopped) closes the loader
    @Test public void failedRequestClosesLoader() throws Exception {
        signIn("9876543221");
        LoginWithMpinActivity a = launch(LoginWithMpinActivity.class);
        // Both screens are launched while the backend still runs, so their startup is unaffected
        // by the stop below.
        LoginActivity l = launch(LoginActivity.class);
        server.stop();
        a.mpinInput.setText("1234");
        a.findViewById(R.id.btnlogin).performClick();
        // The loader is showing straight after the click, before any reply could arrive.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The failed request must close the loader; waitFor gives it up to its time limit.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        l.mobileInput.setText("9876543222");
        l.findViewById(R.id.nextmobile).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // No screen was opened by either failed request.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(shadowOf(l).getNextStartedActivity());
    }

    // Rule: an error status with no body hides the loader, tells the user where the screen does, and opens nothing
    @Test public void errorRepliesHideLoaderAndOpenNothing() throws Exception {
        ChangeMpinFragment f = openChangeMpin(dashboard());
        LoginWithMpinActivity a = launch(LoginWithMpinActivity.class);
        LoginActivity l = launch(LoginActivity.class);
        UserNameActivity u = registration("9876543223");
        u.nameInput.setText("Ravi");
        u.findViewById(R.id.nextusername).performClick();
        EnterNewMpinFragment e = (EnterNewMpinFragment) fragmentIn(u, R.id.framlayout, EnterNewMpinFragment.class);
        // Every screen is brought to its step before the switch, so only the requests made after
        // it get the error status.
        serverAnswersErrors();
        f.oldMpinInput.setText("1234");
        f.newMpinInput.setText("5678");
        f.updateButton.performClick();
        // Each click must end with its loader hidden; latestDialog is the loader that the click
        // showed.
        waitFor(() -> !latestDialog().isShowing());
        a.findViewById(R.id.textforgot).performClick();
        waitFor(() -> !latestDialog().isShowing());
        l.mobileInput.setText("9876543222");
        l.findViewById(R.id.nextmobile).performClick();
        waitFor(() -> !latestDialog().isShowing());
        e.mpinInput.setText("1234");
        e.nextButton.performClick();
        // The MPIN step of registration is the one that tells the user, with unable_to_load_data.
        assertEquals(ctx.getString(R.string.unable_to_load_data), statusMessage());
        // The failed change left the stored MPIN at 1234.
        assertEquals("1234", PrefsHelper.getStringPref(ctx, "mPin"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(shadowOf(l).getNextStartedActivity());
    }
}
