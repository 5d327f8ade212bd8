/*
 * Robolectric tests for adding points, withdrawing, bank details and the fund history screens,
 * each signing in with its own mobile number. Setup goes straight to the server through `as()`,
 * which puts the saved app key and token in front of the given pairs; `deposit()`, `saveBank()`
 * and `wallet()` build on it, so results are checked both on screen and on the server. Fragments
 * are put in place with `show()`, which waits for their view, and `addPoints()` also waits until
 * the add-points screen has loaded every value its buttons read. Payment tests call the `WebView`
 * client by hand and mark orders paid on the server. Later tests switch the server to error
 * replies, or point the app at a socket that never answers.
 */
package com.briderel.sarain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.bank.AddPointFragment;
import app.bank.BankDetailsFragment;
import app.bank.PointFragment;
import app.bank.WithdrawFragment;
import app.config.GameStateHolder;
import app.util.PrefsHelper;
import com.briderel.sarain.apppages.HowtoPlayvideoActivity;
import com.briderel.sarain.dashbord.MainActivity;
import com.briderel.sarain.point.BankChangesHistoryActiviy;
import com.briderel.sarain.point.FundDepositHistory;
import com.briderel.sarain.point.FundWithdrawHistory;
import com.briderel.sarain.point.ImbPaymentActivity;
import com.briderel.sarain.point.PassbookActivity;
import com.briderel.sarain.point.UpiGatewayActivity;

public class FundsTest extends AppTest {

    /**
     * Signs in and launches the dashboard without waiting for any of its loads.
     */
    private MainActivity home(String mobile) throws Exception {
        signIn(mobile);
        return launch(MainActivity.class);
    }

    /**
     * Returns the fragment now in the dashboard's content frame, or null when none is attached.
     */
    private static Fragment current(MainActivity m) {
        return m.getSupportFragmentManager().findFragmentById(R.id.flFragment);
    }

    /**
     * Calls `showFragment` and waits for the fragment's view to exist, so callers can reach its
     * fields at once. The same fragment object is returned.
     */
    private static <T extends Fragment> T show(MainActivity m, T f) {
        m.showFragment(f);
        waitFor(() -> f.getView() != null);
        return f;
    }

    /** A request as the signed-in user. */
    private JSONObject as(String endpoint, String... kv) throws Exception {
        // The credentials take the first four slots and the given pairs follow. For
        // `as("getWalletBalance")` `kv` is empty and `all` has four entries; for `deposit(500)` it
        // has ten.
        String[] all = new String[kv.length + 4];
        all[0] = "app_key"; all[1] = PrefsHelper.getStringPref(ctx, "appKey");
        all[2] = "unique_token"; all[3] = PrefsHelper.getStringPref(ctx, "uniqueToken");
        System.arraycopy(kv, 0, all, 4, kv.length);
        return call(endpoint, all);
    }

    /** The page a form POST gets, as the web view posts it. */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // `setDoOutput` makes the connection send a POST body.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(StandardCharsets.UTF_8)); }
        // The `\A` delimiter makes `next` return the whole response as one token; an empty body
        // would make `next` throw `NoSuchElementException`.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) { return in.next(); }
    }

    /**
     * Reads the balance from the server rather than from a screen, so it shows what was actually
     * credited.
     */
    private String wallet() throws Exception { return as("getWalletBalance").getString("wallet_amt"); }

    private void deposit(int amount) throws Exception {
        // `txn_id` and `txn_ref` are built from the amount, so two deposits of the same amount in
        // one test would repeat them.
        as("submitDeposit", "amount", String.valueOf(amount), "txn_id", "T" + amount, "txn_ref", "R" + amount);
    }

    /**
     * Only `bank_name` varies, which lets the bank change history tell two saves apart.
     */
    private void saveBank(String bank) throws Exception {
        as("saveBankAccount", "bank_name", bank, "branch_address", "Pune", "ac_holder_name", "Test User",
                "ac_number", "123456789012", "ifsc_code", "SBIN0001234");
    }

    /**
     * Fills all five form fields on every call, so a test can shorten one field at a time while
     * the others stay as given.
     */
    private static void fillBank(BankDetailsFragment b, String holder, String account, String ifsc) {
        b.accountHolderInput.setText(holder);
        b.accountNumberInput.setText(account);
        b.ifscInput.setText(ifsc);
        b.bankNameInput.setText("SBI");
        b.branchNameInput.setText("Pune");
    }

    /** The text of a row view of a shown list, waiting for the list to lay it out. */
    private static String row(RecyclerView list, int position, int textId) {
        // Waits for more than `position` children, since `getChildAt` returns null past the last
        // laid-out child and `findViewById` would then throw.
        waitFor(() -> list.getChildCount() > position);
        return ((TextView) list.getChildAt(position).findViewById(textId)).getText().toString();
    }

    private static AddPointFragment addPoints(MainActivity m, String server) {
        AddPointFragment f = show(m, new AddPointFragment());
        // Each condition is a value the screen fills after loading: the deposit limit, the gateway
        // address in `GameStateHolder`, the video link and the visible IMB button. All four must
        // be in place before amounts are typed, because the limit checks and gateway calls below
        // read them.
        waitFor(() -> f.maxPoints > 0 && server.equals(GameStateHolder.gatewayUrl) && !f.videoLink.isEmpty()
                && f.gatewayImbButton.getVisibility() == View.VISIBLE);
        return f;
    }

    @Test public void fundsMenuOpensEachFundScreen() throws Exception {
        MainActivity m = home("9876543201");
        Class<?>[] screens = {AddPointFragment.class, WithdrawFragment.class, BankDetailsFragment.class,
                FundDepositHistory.class, FundWithdrawHistory.class, BankChangesHistoryActiviy.class};
        // Even steps open the funds menu through `fundsLayout` and odd steps through `fundsItem`,
        // so both entry points are covered; step i then clicks card i.
        for (int i = 0; i < screens.length; i++) {
            // Keeping the fragment from before the click makes the wait need a new
            // `PointFragment`, not the one already shown.
            Fragment before = current(m);
            (i % 2 == 0 ? m.fundsLayout : m.fundsItem).performClick();
            waitFor(() -> current(m) != before && current(m) instanceof PointFragment);
            PointFragment p = (PointFragment) current(m);
            View[] cards = {p.addFundCard, p.withdrawCard, p.addBankCard, p.depositHistoryCard, p.withdrawHistoryCard, p.bankChangeCard};
            cards[i].performClick();
            Class<?> screen = screens[i];
            // The first three cards swap a fragment in and the last three start activities. For
            // example, i = 3 clicks `depositHistoryCard` and expects an intent for
            // `FundDepositHistory`.
            if (i < 3) waitFor(() -> screen.isInstance(current(m)));
            else assertEquals(screen.getName(), started(m).getComponent().getClassName());
        }
    }

    @Test public void upiAppPaymentAddsPoints() throws Exception {
        MainActivity m = home("9876543202");
        AddPointFragment f = addPoints(m, server.url());
        f.amountInput.setText("500");
        f.addButton.performClick();
        // The add button starts an activity for result whose intent is a chooser. The UPI link
        // inside it carries the payee as `pa` and the amount as `am`.
        ShadowActivity.IntentForResult pay = shadowOf(m).getNextStartedActivityForResult();
        Uri upi = ((Intent) pay.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("merchant@upi", upi.getQueryParameter("pa"));
        assertEquals("500", upi.getQueryParameter("am"));
        // Feeds back the reply a UPI app returns, with a SUCCESS status and transaction ids; the
        // fragment then submits the deposit.
        shadowOf(m).receiveResult(pay.intent, Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=T1&txnRef=R1&Status=SUCCESS"));
        assertEquals("Points added successfully", statusMessage());
        waitFor(() -> f.walletText.getText().toString().equals("500"));
    }

    // Rule: an unpaid gateway order adds no points
    @Test public void gatewayOrderAddsPointsOnlyOncePaid() throws Exception {
        MainActivity m = home("9876543203");
        AddPointFragment f = addPoints(m, server.url());
        f.amountInput.setText("500");
        f.gatewayButton.performClick();
        Intent order = started(m);
        assertEquals(UpiGatewayActivity.class.getName(), order.getComponent().getClassName());
        // An amount of 500 reaches the gateway screen as the point extra 50000.
        assertEquals("50000", order.getStringExtra("point"));
        UpiGatewayActivity g = launch(UpiGatewayActivity.class, order);
        String checkout = "orderId=" + order.getStringExtra("orderid") + "&mobile=9876543203&amount=50000";
        // The checkout form is posted directly, as the page would post it, to show the order is
        // known and still unpaid.
        assertTrue(post(GameStateHolder.PAYMENT_URL, checkout).contains("Waiting for payment"));
        WebViewClient page = shadowOf(g.webView).getWebViewClient();
        // The finish of the success page is signalled by hand. Before `markPaid` it must neither
        // credit the wallet nor close the screen.
        page.onPageFinished(g.webView, server.url() + "success.html");
        settle();
        assertEquals("0", wallet());
        assertFalse(g.isFinishing());
        server.markPaid(order.getStringExtra("orderid"));
        // Once the order is marked paid, the same page finish credits 500 and finishes the
        // activity.
        page.onPageFinished(g.webView, server.url() + "success.html");
        waitFor(g::isFinishing);
        assertEquals("500", wallet());
        // A third finish must not credit again, so the wallet stays at 500.
        page.onPageFinished(g.webView, server.url() + "success.html");
        settle();
        assertEquals("500", wallet());
    }

    // No credit while unpaid; once paid, credited once and shown when the user comes back
    @Test public void imbGatewayCreditsOnceWhenPaid() throws Exception {
        signIn("9876543204");
        // The controller is kept, unlike with `launch`, so the dashboard can be paused and resumed
        // below.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = home.get();
        AddPointFragment f = addPoints(m, server.url());
        f.amountInput.setText("700");
        f.gatewayImbButton.performClick();
        Intent view = started(m);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The IMB button opens the checkout address in a VIEW intent; its `orderId` query value
        // ties the payment page to the order.
        String url = view.getDataString(), orderId = view.getData().getQueryParameter("orderId");
        assertTrue(url, url.startsWith(server.url() + "gateway/checkout?orderId="));
        ImbPaymentActivity imb = launch(ImbPaymentActivity.class, new Intent(ctx, ImbPaymentActivity.class)
                .putExtra("imburl", url).putExtra("orderid", orderId));
        assertEquals(url, shadowOf(imb.webView).getLastLoadedUrl());
        shadowOf(imb.webView).getWebViewClient().onPageFinished(imb.webView, server.url() + "success.html");
        assertEquals(View.GONE, imb.warningText.getVisibility());
        settle();
        assertEquals("0", wallet());
        // The order is marked paid twice, and the single deposit in the history at the end shows
        // it was credited only once.
        server.markPaid(orderId);
        server.markPaid(orderId);
        // Pausing and resuming the dashboard makes it load the wallet again, which then shows the
        // 700.
        home.pause().resume();
        waitFor(() -> m.walletText.getText().toString().equals("700"));
        assertEquals(1, as("fundDepositHistory").getJSONArray("result").length());
    }

    @Test public void howToAddPointsOpensVideo() throws Exception {
        MainActivity m = home("9876543205");
        addPoints(m, server.url()).howToButton.performClick();
        Intent video = started(m);
        assertEquals(HowtoPlayvideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.url() + "video/add-points", video.getStringExtra("videolink"));
    }

    // rule: deposits outside min/max are refused by every add button
    @Test public void depositOutsideLimitsIsRefused() throws Exception {
        MainActivity m = home("9876543206");
        AddPointFragment f = addPoints(m, server.url());
        // 99 is one below the minimum of 100, and 50001 is one above the maximum of 50000. The add
        // button answers with an alert, while the two gateway buttons use the status dialog.
        f.amountInput.setText("99");
        f.addButton.performClick();
        assertEquals("Min point Add - 100", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        f.amountInput.setText("50001");
        f.addButton.performClick();
        assertEquals("Max point Add - 50000", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        f.amountInput.setText("99");
        f.gatewayButton.performClick();
        assertEquals("Start Deposit with Minimum : 100", statusMessage());
        f.amountInput.setText("50001");
        f.gatewayImbButton.performClick();
        assertEquals("Maximum Points Can be Deposit : 50000", statusMessage());
        // 99999999999 is past int range, and all three buttons still refuse it with the maximum
        // message.
        f.amountInput.setText("99999999999");
        f.addButton.performClick();
        assertEquals("Max point Add - 50000", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        f.gatewayButton.performClick();
        assertEquals("Maximum Points Can be Deposit : 50000", statusMessage());
        f.gatewayImbButton.performClick();
        assertEquals("Maximum Points Can be Deposit : 50000", statusMessage());
        // After settling, none of the refused clicks has started a payment app or a gateway
        // screen.
        settle();
        assertNull(shadowOf(m).getNextStartedActivityForResult());
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test public void withdrawSendsRequest() throws Exception {
        MainActivity m = home("9876543207");
        deposit(1000);
        saveBank("SBI");
        // Waits for the dashboard to store `withdraw_status` as 1 before the withdraw screen is
        // shown.
        waitFor(() -> PrefsHelper.getStringPref(ctx, "withdraw_status").equals("1"));
        WithdrawFragment w = show(m, new WithdrawFragment());
        // Both the 500 limit and the verification status come from the server, so the form is used
        // only after both are loaded.
        waitFor(() -> w.maxPoints == 500 && w.verifyStatus.equals("1"));
        assertEquals("00:00 ~ 23:59", w.timeText.getText().toString());
        assertEquals("1000", w.walletText.getText().toString());
        w.amountInput.setText("600");
        w.addButton.performClick();
        assertEquals("Withdraw request submitted", statusMessage());
        // The 600 is taken off the 1000 deposited at once, leaving 400 on the server.
        assertEquals("400", wallet());
        w.supportText.performClick();
        // The support text opens a dialog whose call item starts the dialer.
        latestDialog().findViewById(R.id.callid).performClick();
        assertEquals(Intent.ACTION_DIAL, started(m).getAction());
    }

    // rule: withdrawal amount limits, and no withdrawal without verified bank details
    @Test public void withdrawRefusedOutsideLimitsOrWithoutVerifiedBank() throws Exception {
        MainActivity m = home("9876543208");
        deposit(2000);
        waitFor(() -> PrefsHelper.getStringPref(ctx, "withdraw_status").equals("1"));
        WithdrawFragment w = show(m, new WithdrawFragment());
        waitFor(() -> w.maxPoints == 500);
        // The expected error is the two resource strings with 500 and 50000 appended, joined
        // exactly as the screen joins them.
        String limits = ctx.getString(R.string.minimum_withdraw_is) + " 500" + ctx.getString(R.string.maximum_withdraw_is) + "50000";
        // 499 is just below the minimum, 50001 just above the maximum and 99999999999 past int
        // range; each gets the same field error.
        for (String amount : new String[]{"499", "50001", "99999999999"}) {
            w.amountInput.setText(amount);
            w.addButton.performClick();
            assertEquals(limits, String.valueOf(w.amountInput.getError()));
        }
        w.amountInput.setText("600");
        // 600 is within the limits, but with no bank account saved the request is refused and the
        // wallet keeps its 2000.
        w.addButton.performClick();
        assertEquals(ctx.getString(R.string.banking_not_available), statusMessage());
        settle();
        assertEquals("2000", wallet());
    }

    @Test public void bankDetailsSaveAndChange() throws Exception {
        MainActivity m = home("9876543209");
        BankDetailsFragment b = show(m, new BankDetailsFragment());
        settle();
        // With no account saved yet, the form's save layout is shown.
        assertEquals(View.VISIBLE, b.saveLayout.getVisibility());
        fillBank(b, "Test User", "123456789012", "SBIN0001234");
        b.saveButton.performClick();
        // After a save the change layout shows the account and verification message, and
        // `changeButton` swaps back to the form.
        waitFor(() -> b.changeLayout.getVisibility() == View.VISIBLE);
        assertEquals("123456789012", b.accountNumberText.getText().toString());
        assertEquals(ctx.getString(R.string.ac_verify_success), b.verificationMessage.getText().toString());
        b.changeButton.performClick();
        assertEquals(View.VISIBLE, b.saveLayout.getVisibility());
        assertEquals(View.GONE, b.changeLayout.getVisibility());
    }

    // rule: the bank form needs a holder name of 6, an account number of 5 and an IFSC of 11
    @Test public void bankFormRefusesShortFields() throws Exception {
        MainActivity m = home("9876543210");
        BankDetailsFragment b = show(m, new BankDetailsFragment());
        settle();
        // Each fill leaves exactly one field one character short: the IFSC `SBIN000123` has 10
        // characters, the account `1234` has 4 and the holder "Teste" has 5.
        fillBank(b, "Tester", "12345", "SBIN000123");
        b.saveButton.performClick();
        assertEquals(ctx.getString(R.string.invalid_ifsc_code), String.valueOf(b.ifscInput.getError()));
        fillBank(b, "Tester", "1234", "SBIN0001234");
        b.saveButton.performClick();
        assertEquals(ctx.getString(R.string.invalid_bank_account_number), String.valueOf(b.accountNumberInput.getError()));
        fillBank(b, "Teste", "12345", "SBIN0001234");
        b.saveButton.performClick();
        assertEquals(ctx.getString(R.string.ac_name_length), String.valueOf(b.accountHolderInput.getError()));
        settle();
        // The server still has no bank details, so none of the refused saves reached it.
        assertEquals("false", as("fetchBankDetails").getString("status"));
    }

    @Test public void depositHistoryListsDeposits() throws Exception {
        signIn("9876543211");
        deposit(300);
        deposit(700);
        FundDepositHistory h = launch(FundDepositHistory.class);
        waitFor(() -> h.adapter.getItemCount() == 2);
        // 700 was deposited second and is the first row, so the newest deposit is listed first.
        assertEquals("Amount 700", row(h.binding.historyRecycle, 0, R.id.rowtext1));
    }

    @Test public void withdrawHistoryListsRequests() throws Exception {
        signIn("9876543212");
        deposit(1000);
        saveBank("SBI");
        // The withdraw request is made straight through the API, leaving one history entry of 600.
        as("requestWithdraw", "request_amount", "600", "payment_method", "1");
        FundWithdrawHistory h = launch(FundWithdrawHistory.class);
        waitFor(() -> h.adapter.getItemCount() == 1);
        assertEquals("Amount 600", row(h.binding.historyRecycle, 0, R.id.rowtext1));
    }

    @Test public void bankChangeHistoryListsChanges() throws Exception {
        signIn("9876543213");
        saveBank("SBI");
        saveBank("HDFC");
        BankChangesHistoryActiviy h = launch(BankChangesHistoryActiviy.class);
        waitFor(() -> h.adapter.getItemCount() == 2);
        // HDFC was saved second and is listed first.
        assertEquals("HDFC", row(h.binding.historyRecycle, 0, R.id.rowtext1));
    }

    @Test public void passbookPagesThroughTransactions() throws Exception {
        MainActivity m = home("9876543214");
        // Thirty deposits of 1 to 30 points. The passbook holds 25 rows a page, so the first page
        // is full and the second holds the remaining 5.
        for (int i = 1; i <= 30; i++) deposit(i);
        m.passbookLayout.performClick();
        PassbookActivity p = launch(PassbookActivity.class, started(m));
        RecyclerView list = (RecyclerView) p.binding.historyRecycle;
        waitFor(() -> p.adapter.getItemCount() == 25);
        assertEquals("1  30", row(list, 0, R.id.rowtext2));
        ((View) p.binding.nextButton).performClick();
        waitFor(() -> p.adapter.getItemCount() == 5);
        // The row text is waited on separately, since the item count alone does not show that the
        // list has been laid out again.
        waitFor(() -> row(list, 0, R.id.rowtext2).equals("1  5"));
        ((View) p.binding.previousButton).performClick();
        waitFor(() -> p.adapter.getItemCount() == 25);
        ((View) p.binding.screenRotation).performClick();
        // The rotation button asks for landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, p.getRequestedOrientation());
        ((View) p.binding.backIcon).performClick();
        assertTrue(p.isFinishing());
    }

    private static WebResourceRequest request(String url) {
        // Builds a `WebResourceRequest` through a dynamic proxy: `getUrl` returns the parsed
        // address and every other method returns null, so it serves only code that reads the URL.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : null);
    }

    // Rule: the payment pages load web pages themselves and hand other links to an app
    @Test public void paymentPagesLoadWebPages() throws Exception {
        signIn("9876543215");
        Activity[] pages = {launch(UpiGatewayActivity.class, new Intent(ctx, UpiGatewayActivity.class).putExtra("orderid", "O1")),
                launch(ImbPaymentActivity.class, new Intent(ctx, ImbPaymentActivity.class).putExtra("imburl", server.url()).putExtra("orderid", "O2"))};
        for (Activity a : pages) {
            WebView view = a instanceof UpiGatewayActivity ? ((UpiGatewayActivity) a).webView : ((ImbPaymentActivity) a).webView;
            WebViewClient page = shadowOf(view).getWebViewClient();
            // An https page stays in the `WebView` (false), while a upi link is taken over (true)
            // and sent out as an activity for result with the upi scheme.
            assertFalse(page.shouldOverrideUrlLoading(view, request("https://pay.example/success.html")));
            assertTrue(page.shouldOverrideUrlLoading(view, request("upi://pay?pa=merchant@upi")));
            assertEquals("upi", shadowOf(a).getNextStartedActivityForResult().intent.getScheme());
        }
    }

    // Rule: error replies to a gateway order or a deposit leave the add-points form usable
    @Test public void addPointsSurvivesErrorReplies() throws Exception {
        MainActivity m = home("9876543216");
        AddPointFragment f = addPoints(m, server.url());
        f.amountInput.setText("500");
        f.gatewayButton.performClick();
        // Error replies are switched on right after the click, before `settle` runs the pending
        // work.
        serverAnswersErrors();
        settle();
        // No gateway screen opens and the loader is closed.
        assertNull(shadowOf(m).getNextStartedActivity());
        assertFalse(latestDialog().isShowing());
        f.addButton.performClick();
        ShadowActivity.IntentForResult pay = shadowOf(m).getNextStartedActivityForResult();
        shadowOf(m).receiveResult(pay.intent, Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=T1&txnRef=R1&Status=SUCCESS"));
        // The UPI app flow still runs under error replies: the add button is enabled again after
        // the failed deposit, and the wallet stays at 0.
        waitFor(f.addButton::isEnabled);
        assertEquals("0", wallet());
        // A fresh add-points screen is shown under error replies to check that its first load can
        // fail without an exception.
        show(m, new AddPointFragment());
        settle();
    }

    // Rule: an error reply to the payment submit still closes the gateway page
    @Test public void gatewayPageClosesOnErrorReply() throws Exception {
        MainActivity m = home("9876543217");
        AddPointFragment f = addPoints(m, server.url());
        f.amountInput.setText("500");
        f.gatewayButton.performClick();
        Intent order = started(m);
        UpiGatewayActivity g = launch(UpiGatewayActivity.class, order);
        // The order is paid and the page finished before error replies start. The submit that
        // follows gets an error reply, yet the page still closes and nothing is credited.
        server.markPaid(order.getStringExtra("orderid"));
        shadowOf(g.webView).getWebViewClient().onPageFinished(g.webView, server.url() + "success.html");
        serverAnswersErrors();
        waitFor(g::isFinishing);
        assertEquals("0", wallet());
    }

    // Rule: error replies leave the withdraw and bank screens as they were
    @Test public void withdrawAndBankSurviveErrorReplies() throws Exception {
        MainActivity m = home("9876543218");
        deposit(1000);
        saveBank("SBI");
        waitFor(() -> PrefsHelper.getStringPref(ctx, "withdraw_status").equals("1"));
        WithdrawFragment w = show(m, new WithdrawFragment());
        waitFor(() -> w.maxPoints == 500 && w.verifyStatus.equals("1"));
        // Error replies start only after the withdraw screen has its limit and verification
        // status.
        serverAnswersErrors();
        w.amountInput.setText("600");
        w.addButton.performClick();
        // The add button is enabled again after the failed request, and the wallet keeps its 1000.
        waitFor(w.addButton::isEnabled);
        assertEquals("1000", wallet());
        // A new withdraw screen under error replies leaves no loader showing.
        show(m, new WithdrawFragment());
        settle();
        assertFalse(latestDialog().isShowing());
        BankDetailsFragment b = show(m, new BankDetailsFragment());
        settle();
        assertEquals(View.VISIBLE, b.saveLayout.getVisibility());
        fillBank(b, "Test User", "123456789012", "HDFC0001234");
        b.saveButton.performClick();
        settle();
        // After a failed save the bank form keeps the IFSC the user typed.
        assertEquals("HDFC0001234", b.ifscInput.getText().toString());
        assertFalse(latestDialog().isShowing());
    }

    // Rule: an error reply to a history request shows the load failure
    @Test public void historyScreensReportErrorReplies() throws Exception {
        signIn("9876543219");
        // Error replies are on before any screen opens, so the first load of each of the four
        // history screens fails.
        serverAnswersErrors();
        for (Class<? extends Activity> screen : List.of(FundDepositHistory.class, FundWithdrawHistory.class,
                BankChangesHistoryActiviy.class, PassbookActivity.class)) {
            launch(screen);
            assertEquals(ctx.getString(R.string.unable_to_load_data), statusMessage());
        }
    }

    // Rule: leaving a history screen mid-load cancels its request, and coming back loads the list
    @Test public void historyLoadsAgainAfterLeavingMidLoad() throws Exception {
        signIn("9876543220");
        deposit(300);
        saveBank("SBI");
        // Port 0 picks a free port. The socket listens but never accepts, so connections wait in
        // its backlog with no reply and each request stays pending; the try block closes the
        // socket at the end.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Pointing `baseUrl` at the silent socket before the screens start makes their first
            // loads hang.
            GameStateHolder.baseUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            // Set up, then paused and stopped, each screen is left mid-load, and the assert below
            // shows that stopping cancelled its call.
            ActivityController<FundDepositHistory> d = Robolectric.buildActivity(FundDepositHistory.class).setup().pause().stop();
            ActivityController<BankChangesHistoryActiviy> b = Robolectric.buildActivity(BankChangesHistoryActiviy.class).setup().pause().stop();
            assertTrue(d.get().call.isCanceled() && b.get().call.isCanceled());
            // The cancelled calls must not leave a loader showing.
            settle();
            assertFalse(latestDialog().isShowing());
            // The server is restored before the screens come back, so starting and resuming them
            // loads one deposit and one bank save.
            GameStateHolder.baseUrl = server.url();
            d.start().resume();
            b.start().resume();
            waitFor(() -> d.get().adapter.getItemCount() == 1 && b.get().adapter.getItemCount() == 1);
        }
    }
}
