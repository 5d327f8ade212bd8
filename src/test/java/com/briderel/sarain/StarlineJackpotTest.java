/*
 * Exercises the Starline and King Jackpot screens against the test server. Before each test a user
 * signs in and deposits 5000, and the stored app key and token sign every direct call. starline()
 * opens the draws list once per test, taps the last draw and chooses a game type from its dialog
 * by label. jackpotPlay() opens a JackpotDataScreen, deposits 1000 more and waits until the play
 * screen shows the new balance. Further helpers return the intent a My Bids row starts, lay out
 * lists so rows exist, and count bids or results straight from the server for comparison with the
 * screens.
 */
package com.briderel.sarain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briderel.sarain.dashbord.MainActivity;
import com.briderel.sarain.kingjackpot.JackpotDataScreen;
import com.briderel.sarain.kingjackpot.KingJackporResultActivity;
import com.briderel.sarain.kingjackpot.KingJackpotActivity;
import com.briderel.sarain.kingjackpot.KingJackpotBidHistory;
import com.briderel.sarain.kingjackpot.KingJackpotPlayActivity;
import com.briderel.sarain.mainproject.BidsFragment;
import com.briderel.sarain.mainproject.PlayActivity;
import com.briderel.sarain.starline.StarBitHistoryActivity;
import com.briderel.sarain.starline.StarlineActivity;
import com.briderel.sarain.starline.StarlinePlayActivity;
import com.briderel.sarain.starline.StarlineResultActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import app.jackpot.listeners.JackpotGame;
import app.util.PrefsHelper;

public class StarlineJackpotTest extends AppTest {
    private String appKey, token;

    /**
     * Runs before each test. The 5000 deposit is the balance that later assertions such as "5000"
     * expect.
     */
    @Before public void user() throws Exception {
        signIn("9876543210");
        appKey = PrefsHelper.getStringPref(ctx, "appKey");
        token = PrefsHelper.getStringPref(ctx, "uniqueToken");
        // The txn_id T1 is used here; jackpotPlay deposits under T2.
        call("submitDeposit", "app_key", appKey, "unique_token", token, "amount", "5000", "txn_id", "T1", "txn_ref", "R1");
    }

    // ---- helpers shared by several tests ----

    private StarlineActivity draws;

    /** Home Starline button -> the day's draws (opened once a test), the last draw tapped, the type picked by its
     *  label, and the bid form that starts; the limits are the ones the dashboard stored. */
    private StarlinePlayActivity starline(String type) {
        // JUnit creates a new instance for each test, so draws starts null in every test. Within
        // one test the draws screen is opened once and reused for each type picked.
        if (draws == null) {
            MainActivity m = launch(MainActivity.class);
            // Waits until the dashboard has stored maxbitpoint, because the play forms check
            // points against the stored limits.
            waitFor(() -> !PrefsHelper.getStringPref(ctx, "maxbitpoint").isEmpty());
            m.findViewById(R.id.btnstarline).performClick();
            draws = launch(StarlineActivity.class, started(m));
            // The day shows four draws, and row 3, the last, is the one tapped.
            waitFor(() -> draws.drawAdapter.getItemCount() == 4);
        }
        row(draws.drawRecycler, 3).performClick();
        // The type dialog lists labels. TYPE_LABELS is indexed by the numeric type, so
        // starline("14") clicks the item whose text is label 14.
        ShadowAlertDialog types = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        types.clickOnItem(Arrays.asList(types.getItems()).indexOf(PlayActivity.TYPE_LABELS[Integer.parseInt(type)]));
        return launch(StarlinePlayActivity.class, started(draws));
    }

    /** Types a digit and points into a play screen and taps add. */
    private static void add(Activity a, String digit, String points) {
        ((EditText) a.findViewById(R.id.numberinput)).setText(digit);
        ((EditText) a.findViewById(R.id.pointsinput)).setText(points);
        // The views are found by id on a plain Activity, so the helper serves both the starline
        // and jackpot play screens.
        a.findViewById(R.id.addbid).performClick();
    }

    /** JackpotDataScreen for a game, the category card tapped, and the play screen it starts (limits loaded; the
     *  wallet changed on the server meanwhile shows there through WalletBalanceCallback). */
    private KingJackpotPlayActivity jackpotPlay(String gameId, int card) throws Exception {
        // Only the id and name are set on the game passed as the "kingjackpotobject" extra; the
        // screen takes its other details elsewhere.
        JackpotGame game = new JackpotGame();
        game.gameId = gameId;
        game.gameName = "JACKPOT";
        JackpotDataScreen screen = launch(JackpotDataScreen.class, new Intent(ctx, JackpotDataScreen.class).putExtra("kingjackpotobject", game));
        String before = call("getWalletBalance", "app_key", appKey, "unique_token", token).getString("wallet_amt");
        // The screen must first show the current server balance. Only then does the later match on
        // the new balance prove it was reloaded rather than shown from the start.
        waitFor(() -> screen.walletText.getText().toString().equals(before));
        // The deposit is made while the data screen is open; its returned wallet_amt (6000 on the
        // first call) is what the play screen must show.
        String wallet = call("submitDeposit", "app_key", appKey, "unique_token", token, "amount", "1000", "txn_id", "T2", "txn_ref", "R2").getString("wallet_amt");
        screen.findViewById(card).performClick();
        KingJackpotPlayActivity play = launch(KingJackpotPlayActivity.class, started(screen));
        // Both the stored point limits and the updated wallet must be present before any bid is
        // typed.
        waitFor(() -> !PrefsHelper.getStringPref(ctx, "maxbitpoint").isEmpty() && play.walletText.getText().toString().equals(wallet));
        return play;
    }

    /** The intent a row of the My Bids menu starts. */
    private static Intent fromMyBids(int rowId) {
        MainActivity m = launch(MainActivity.class);
        // The fragment is shown directly instead of through the menu button.
        m.showFragment(new BidsFragment());
        settle();
        // Drains every intent already queued, so the one read afterwards is the one started by the
        // row click.
        while (shadowOf(m).getNextStartedActivity() != null) { }
        m.findViewById(rowId).performClick();
        return started(m);
    }

    private static View row(RecyclerView list, int i) {
        // A 4000-pixel height is enough to bind the rows these tests read, up to position 49 of a
        // history page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }

    private JSONArray bidsOnServer(String market) throws Exception {
        // No paging arguments are sent, and the bids sit under bid_data.
        return call("getBidHistory", "app_key", appKey, "unique_token", token, "market", market).getJSONArray("bid_data");
    }

    private int starlineBids() {
        // Any failure, including a reply without bid_data before any bid exists, counts as 0, so
        // waitFor can poll from the start.
        try { return bidsOnServer("starline").length(); } catch (Exception e) { return 0; }
    }

    /** How many results the server declares for a date (none: status "false"). */
    private int results(String endpoint, String date) throws Exception {
        JSONObject r = call(endpoint, "app_key", appKey, "unique_token", token, "app_date", date);
        // A status other than "true" means no result array is sent, counted as 0.
        return r.getString("status").equals("true") ? r.getJSONArray("result").length() : 0;
    }

    private String daysAgo(int daysBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        // The server takes dates as dd-MM-yyyy, while the result screens display dd/MM/yyyy.
        return new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
    }

    // ---- the screens ----

    /** A draw's single digit (add, delete a row, submit, back), single pana and odd even bids show in the
     *  starline bid history under the draw's name. */
    @Test public void starlineDrawBidsOfThreeTypesShowInHistory() throws Exception {
        StarlinePlayActivity a = starline("1");
        // The name of draw 3, the row starline() taps, is what the title and history rows must
        // carry.
        String draw = draws.draws.get(3).gameName;
        assertEquals(draw + " Single Digit", a.titleText.getText().toString());
        assertEquals("5000", ((TextView) a.findViewById(R.id.tvwallet)).getText().toString());
        add(a, "5", "20");
        add(a, "7", "30");
        assertEquals(2, a.bidAdapter.getItemCount());
        View first = row(a.bidRecyclerView, 0);
        assertEquals("5", text(first, R.id.textpana));
        assertEquals("20", text(first, R.id.textpoint));
        // Deleting the first row (5 at 20) leaves only 7 at 30, so the total drops to 30.
        first.findViewById(R.id.textdelet).performClick();
        assertEquals(1, a.bidAdapter.getItemCount());
        assertEquals("Total points 30", a.totalText.getText().toString());

        a.findViewById(R.id.submitbid).performClick();
        assertEquals("Bid successfully submitted", statusMessage());
        a.findViewById(R.id.backicon).performClick();
        // The back icon finishes the play screen; the next starline() call reuses the draws
        // screen.
        assertTrue(a.isFinishing());

        StarlinePlayActivity pana = starline("3");
        add(pana, "123", "10");
        pana.findViewById(R.id.submitbid).performClick();
        // The server now holds the remaining single digit bid and the pana, so 2.
        waitFor(() -> starlineBids() == 2);
        StarlinePlayActivity odd = starline("14");
        odd.firstOption.setChecked(true);
        add(odd, "", "10");
        odd.findViewById(R.id.submitbid).performClick();
        // The odd even submit adds five digits: 2 + 5 = 7.
        waitFor(() -> starlineBids() == 7);
        StarBitHistoryActivity h = launch(StarBitHistoryActivity.class, fromMyBids(R.id.starbidhistory));
        waitFor(() -> h.historyAdapter.getItemCount() == 7);
        // The history lists newest first. The single digit bid, submitted first, is row 6 and the
        // pana is row 5.
        assertEquals(draw + "  Open", text(row(h.historyRecycler, 0), R.id.rowtext1));
        assertEquals("7  Points 30", text(row(h.historyRecycler, 6), R.id.rowtext2));
        assertEquals("123  Points 10", text(row(h.historyRecycler, 5), R.id.rowtext2));
    }

    /** Single, double and triple pana (types 3, 4, 5). */
    @Test public void starlinePanaTypesAddValidPanas() {
        // Each case holds a type, a valid number for it and the label stored as the bid's pana.
        String[][] cases = {{"3", "123", "Single Pana"}, {"4", "112", "Double Pana"}, {"5", "777", "Triple Pana"}};
        for (String[] c : cases) {
            StarlinePlayActivity a = starline(c[0]);
            add(a, c[1], "10");
            assertEquals(c[0], 1, a.bids.size());
            assertEquals(c[1], a.bids.get(0).getDigit());
            assertEquals(c[2], a.bids.get(0).getPana());
        }
    }

    /** SP DP TP (8: panas whose digit sum ends in the digit) and choice pana (9: panas of the typed digits). */
    @Test public void starlineSpDpTpOptionsAddEveryTickedPana() {
        StarlinePlayActivity a = starline("8");
        a.firstOption.setChecked(true);
        add(a, "1", "10");
        // With only the first option ticked, digit 1 gives 12 panas.
        assertEquals(12, a.bids.size());
        a.secondOption.setChecked(true);
        a.thirdOption.setChecked(true);
        add(a, "2", "10");
        // With all three options ticked, digit 2 adds 12 + 9 + 1 = 22 more, on top of the 12
        // already listed.
        assertEquals(12 + 12 + 9 + 1, a.bids.size());

        StarlinePlayActivity b = starline("9");
        b.secondOption.setChecked(true);
        add(b, "123", "10");
        // Choice pana 123 with the second option gives 6 panas; at 10 points each the total is 60.
        assertEquals(6, b.bids.size());
        assertEquals("Total points 60", b.totalText.getText().toString());
    }

    /** SP motor (10) and DP motor (11) add every pana made of the motor's digits. */
    @Test public void starlineMotorsAddPanasOfTheDigits() {
        StarlinePlayActivity sp = starline("10");
        add(sp, "1234", "10");
        assertEquals(4, sp.bids.size());
        StarlinePlayActivity dp = starline("11");
        add(dp, "1234", "10");
        assertEquals(12, dp.bids.size());
        // The 12 DP motor panas use only the digits 1 to 4.
        assertTrue(dp.bids.stream().allMatch(b -> b.getDigit().matches("[1-4]{3}")));
    }

    /** Panel group (6) and two digit panel (15) add the typed number; odd even (14) the five odd or even digits. */
    @Test public void starlineTypesSixFourteenFifteen() {
        StarlinePlayActivity six = starline("6");
        add(six, "100", "10");
        assertEquals("100", six.bids.get(0).getDigit());
        StarlinePlayActivity fifteen = starline("15");
        add(fifteen, "12", "10");
        assertEquals("12", fifteen.bids.get(0).getDigit());
        StarlinePlayActivity odd = starline("14");
        odd.firstOption.setChecked(true);
        add(odd, "", "10");
        odd.firstOption.setChecked(false);
        add(odd, "", "10");
        // With the option ticked the odd digits come first (1 at index 0); unticked, the even
        // digits follow, starting with 0 at index 5.
        assertEquals(10, odd.bids.size());
        assertEquals("1", odd.bids.get(0).getDigit());
        assertEquals("0", odd.bids.get(5).getDigit());
    }

    /** My Bids -> starline bid history lists the user's starline bids. */
    @Test public void starlineBidHistoryListsBids() throws Exception {
        // The bid is placed directly on the server in the starline market, so the history has
        // exactly one row.
        call("submitBids", "app_key", appKey, "unique_token", token, "market", "starline", "game_id", "s1", "game_name", "STARLINE",
                "game_type", "1", "session", "Open", "bids", "[{\"digit\":\"4\",\"point\":\"25\",\"session\":\"Open\",\"pana\":\"Single Digit\"}]");
        Intent intent = fromMyBids(R.id.starbidhistory);
        assertEquals(StarBitHistoryActivity.class.getName(), intent.getComponent().getClassName());
        StarBitHistoryActivity h = launch(StarBitHistoryActivity.class, intent);
        waitFor(() -> h.historyAdapter.getItemCount() == 1);
        assertEquals("4  Points 25", text(row(h.historyRecycler, 0), R.id.rowtext2));
    }

    /** My Bids -> starline results for today, as the server declares them. */
    @Test public void starlineResultsForToday() throws Exception {
        // The expected row count comes from the server for today, so the test holds whatever
        // results are declared.
        int rows = results("getStarlineResults", daysAgo(0));
        Intent intent = fromMyBids(R.id.starresults);
        assertEquals(StarlineResultActivity.class.getName(), intent.getComponent().getClassName());
        StarlineResultActivity r = launch(StarlineResultActivity.class, intent);
        // The date text must also be filled once loading finishes.
        waitFor(() -> r.resultAdapter.getItemCount() == rows && !r.dateText.getText().toString().isEmpty());
    }

    /** Home King Jackpot button -> games and rate; pull to refresh reloads; history link and back. */
    @Test public void jackpotGamesRatesRefreshAndNavigation() throws Exception {
        MainActivity m = launch(MainActivity.class);
        m.findViewById(R.id.btnkingjackpot).performClick();
        KingJackpotActivity k = launch(KingJackpotActivity.class, started(m));
        // Four games and a jodi rate of "10-950" mark the screen as loaded.
        waitFor(() -> k.ratesAdapter.getItemCount() == 4 && k.jodiRatesText.getText().toString().equals("10-950"));
        assertTrue(((JackpotGame) k.ratesList.get(0)).gameName.startsWith("JACKPOT"));

        // The list is emptied first, so a count of four afterwards can only come from the reload.
        k.ratesList.clear();
        k.ratesAdapter.notifyDataSetChanged();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(k.refreshLayout)).onRefresh();
        waitFor(() -> k.ratesAdapter.getItemCount() == 4);

        k.historyLayout.performClick();
        assertEquals(KingJackpotBidHistory.class.getName(), started(k).getComponent().getClassName());
        k.backIcon.performClick();
        assertTrue(k.isFinishing());
    }

    /** The notification switch stores the choice and tells the server. */
    @Test public void jackpotNotificationSwitch() throws Exception {
        MainActivity m = launch(MainActivity.class);
        // Waits until the dashboard has stored 1, so the switch opens checked.
        waitFor(() -> PrefsHelper.getIntPref(ctx, "jackpot_notification") == 1);
        m.findViewById(R.id.btnkingjackpot).performClick();
        KingJackpotActivity k = launch(KingJackpotActivity.class, started(m));
        assertTrue(k.notificationSwitch.isChecked());
        k.notificationSwitch.performClick();
        // The preference changes at once on the click, while the server change is polled below.
        assertEquals(0, PrefsHelper.getIntPref(ctx, "jackpot_notification"));
        waitFor(() -> {
            // The checked JSON exception is wrapped because the lambda given to waitFor cannot
            // throw it.
            try { return call("getDashboard", "app_key", appKey, "unique_token", token).getInt("jackpot_notification") == 0; }
            catch (Exception e) { throw new RuntimeException(e); }
        });
    }

    /** A game row opens JackpotDataScreen, which shows the wallet and the game's times. */
    @Test public void openJackpotGameShowsWalletAndDetails() {
        KingJackpotActivity k = launch(KingJackpotActivity.class);
        waitFor(() -> k.ratesAdapter.getItemCount() == 4);
        row(k.ratesRecycler, 3).performClick();
        Intent intent = started(k);
        assertEquals(JackpotDataScreen.class.getName(), intent.getComponent().getClassName());
        // The game row passes the JackpotGame itself in the intent, and the headline is checked
        // against its times.
        JackpotGame game = (JackpotGame) intent.getSerializableExtra("kingjackpotobject");
        JackpotDataScreen d = launch(JackpotDataScreen.class, intent);
        waitFor(() -> d.walletText.getText().toString().equals("5000")
                && d.headline.getText().toString().equals(game.gameName + " " + game.openTime + " - " + game.closeTime));
        d.jodiCard.performClick();
        Intent play = started(d);
        // The jodi card starts play with gmTyp "2" and the "single" layout.
        assertEquals("2", play.getStringExtra("gmTyp"));
        assertEquals("single", play.getStringExtra("layout"));
    }

    /** Jodi card -> limits and wallet loaded, a jodi added and submitted. */
    @Test public void jackpotJodiAddAndSubmit() throws Exception {
        KingJackpotPlayActivity p = jackpotPlay("j4", R.id.jodidigit);
        // The minimum of 10 comes from the limits the play screen loaded.
        assertEquals("10", PrefsHelper.getStringPref(ctx, "minbitpoint"));
        add(p, "45", "100");
        assertEquals(1, p.bidAdapter.getItemCount());
        assertEquals("Total points 100", p.totalText.getText().toString());
        p.findViewById(R.id.submitbid).performClick();
        assertEquals("Bid successfully submitted", statusMessage());
        JSONObject bid = bidsOnServer("jackpot").getJSONObject(0);
        assertEquals("45", bid.getString("digit"));
        // The server history returns the amount under "points", although submissions send "point".
        assertEquals("100", bid.getString("points"));
        assertEquals("j4", bid.getString("game_id"));
    }

    /** Group jodi (12) bids on every jodi of the group holding the typed one. */
    @Test public void jackpotGroupJodi() throws Exception {
        KingJackpotPlayActivity p = jackpotPlay("j4", R.id.groupjodi);
        add(p, "12", "10");
        // Jodi 12 expands to a group of 8 jodis, including 76; 8 × 10 points gives the total of
        // 80.
        assertEquals(8, p.bidList.size());
        assertTrue(p.bidList.stream().anyMatch(b -> b.getDigit().equals("76")));
        assertEquals("Total points 80", p.totalText.getText().toString());
    }

    /** Digit based jodi (13): jodis starting with the first or ending with the second digit. */
    @Test public void jackpotDigitBasedJodi() throws Exception {
        KingJackpotPlayActivity p = jackpotPlay("j4", R.id.digitbasedjodi);
        p.firstDigitInput.setText("3");
        p.secondDigitInput.setText("7");
        p.pointsInput.setText("10");
        p.findViewById(R.id.addbid).performClick();
        // Jodis starting with 3 plus those ending with 7 make 10 + 10 − 1 = 19, because 37 is
        // counted once.
        assertEquals(19, p.bidList.size());
        p.secondDigitInput.setText("5");
        p.pointsInput.setText("10");
        p.findViewById(R.id.addbid).performClick();
        // Changing the second digit to 5 adds only 9 rows: 35 already exists among 30 to 39 and
        // merges into it.
        assertEquals(19 + 9, p.bidList.size());
    }

    /** Jodi bulk: points first, then each two-digit jodi typed is added at once (BidInputWatcher). */
    @Test public void jackpotJodiBulkAddsAsTyped() throws Exception {
        KingJackpotPlayActivity p = jackpotPlay("j4", R.id.jodidigitbulk);
        // In this layout jodiInput holds the points (50), and each two-digit entry typed into
        // pointsInput becomes a jodi bid at once. So 45 and then 67 each add a bid of 50, and the
        // field is emptied after each.
        p.jodiInput.setText("50");
        p.pointsInput.setText("45");
        p.pointsInput.setText("67");
        assertEquals(2, p.bidList.size());
        assertEquals("45", p.bidList.get(0).getDigit());
        assertEquals("50", p.bidList.get(0).getPoint());
        assertEquals("", p.pointsInput.getText().toString());
    }

    /** My Bids -> jackpot bid history, 50 a page, next and previous. */
    @Test public void jackpotBidHistoryPages() throws Exception {
        StringBuilder bids = new StringBuilder("[");
        // Builds a JSON array of 55 jodi bids, "00" to "54", sent in a single submit.
        for (int i = 0; i < 55; i++) bids.append(i > 0 ? "," : "").append("{\"digit\":\"").append(String.format("%02d", i)).append("\",\"point\":\"10\",\"session\":\"\",\"pana\":\"Jodi Digit\"}");
        call("submitBids", "app_key", appKey, "unique_token", token, "market", "jackpot", "game_id", "j4", "game_name", "JACKPOT",
                "game_type", "2", "session", "", "bids", bids.append("]").toString());
        Intent intent = fromMyBids(R.id.jackbidhistory);
        assertEquals(KingJackpotBidHistory.class.getName(), intent.getComponent().getClassName());
        KingJackpotBidHistory h = launch(KingJackpotBidHistory.class, intent);
        waitFor(() -> h.historyAdapter.getItemCount() == 50);
        h.nextButton.performClick();
        // The second page holds the 5 that remain beyond the first 50, with the oldest bid, "00",
        // last.
        waitFor(() -> h.historyAdapter.getItemCount() == 5);
        assertTrue(text(row(h.historyRecycler, 4), R.id.rowtext2).startsWith("00 "));
        h.previousButton.performClick();
        waitFor(() -> h.historyAdapter.getItemCount() == 50);
        // Going back shows the first page again, newest first, so it starts with "54".
        assertTrue(text(row(h.historyRecycler, 0), R.id.rowtext2).startsWith("54 "));
    }

    /** My Bids -> jackpot results; picking another date reloads them. */
    @Test public void jackpotResultsReloadForPickedDate() throws Exception {
        Intent intent = fromMyBids(R.id.jackresults);
        assertEquals(KingJackporResultActivity.class.getName(), intent.getComponent().getClassName());
        KingJackporResultActivity r = launch(KingJackporResultActivity.class, intent);
        int todayRows = results("getJackpotResults", daysAgo(0));
        waitFor(() -> r.historyAdapter.getItemCount() == todayRows);
        r.dateLayout.performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The picker is moved to yesterday and confirmed, which must update the date text and
        // reload the list.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> r.dateText.getText().toString().equals(new SimpleDateFormat("dd/MM/yyyy").format(yesterday.getTime())));
        // Yesterday has four results, and the first row's name begins with "JACKPOT".
        waitFor(() -> r.historyAdapter.getItemCount() == 4);
        assertEquals("JACKPOT", text(row(r.historyRecycler, 0), R.id.rowtext1).substring(0, 7));
    }

    // ---- rules ----

    /** Empty digit, points outside the limits and panas not of the type add nothing and mark the field. */
    @Test public void starlineValidationAddsNothing() {
        StarlinePlayActivity single = starline("1");
        add(single, "", "20");
        assertNotNull(single.digitInput.getError());
        // Both 9 and 10001 lie outside the 10 to 10000 limits.
        add(single, "5", "9");
        add(single, "5", "10001");
        assertNotNull(single.pointsInput.getError());
        assertEquals(0, single.bids.size());

        // Each pair is a type and a number it must refuse. starline() opens a fresh play screen
        // for every case, so errors and bids do not carry over.
        String[][] invalid = {{"3", "321"}, {"3", "12"}, {"4", "123"}, {"5", "112"}, {"6", "321"}, {"10", "1224"}, {"10", "123"}, {"11", "123"}, {"15", "1"}};
        for (String[] c : invalid) {
            StarlinePlayActivity a = starline(c[0]);
            add(a, c[1], "10");
            assertEquals(c[0] + " " + c[1], 0, a.bids.size());
            assertNotNull(c[0] + " " + c[1], a.digitInput.getError());
        }
        StarlinePlayActivity eight = starline("8");
        eight.firstOption.setChecked(true);
        add(eight, "", "10");
        assertNotNull(eight.digitInput.getError());
        // A refused add leaves the typed points in place.
        assertEquals("10", eight.pointsInput.getText().toString());
    }

    /** A date without results empties the starline result list shown for the date before. */
    @Test public void starlineResultsEmptyForDateWithoutResults() {
        StarlineResultActivity r = launch(StarlineResultActivity.class);
        // Waits for the first load's loader to close, so the first load cannot overwrite the date
        // change that follows.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.imageloader) != null && d.isShowing()));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // Setting the date text directly is enough for the screen to reload. The day before today
        // has four results.
        r.dateText.setText(new SimpleDateFormat("dd/MM/yyyy").format(day.getTime()));
        waitFor(() -> r.resultAdapter.getItemCount() == 4 && r.resultRecycler.getChildCount() > 0);
        day.add(Calendar.DAY_OF_MONTH, 2);
        // Moving 2 days forward from yesterday gives tomorrow, which has no results, so the list
        // must empty.
        r.dateText.setText(new SimpleDateFormat("dd/MM/yyyy").format(day.getTime()));
        waitFor(() -> r.resultAdapter.getItemCount() == 0 && r.resultRecycler.getChildCount() == 0);
    }

    /** An error status without a body: starline and jackpot bid submits close their loaders, starline results close
     *  theirs and say unable_to_load_data; the jackpot list, game and play screens stay open, the play screen with the
     *  wallet it showed. */
    @Test public void errorRepliesLeaveScreensUsable() throws Exception {
        StarlinePlayActivity s = starline("1");
        add(s, "5", "20");
        KingJackpotPlayActivity j = jackpotPlay("j4", R.id.jodidigit);
        add(j, "45", "100");
        // Everything after this line receives error replies.
        serverAnswersErrors();
        s.findViewById(R.id.submitbid).performClick();
        j.findViewById(R.id.submitbid).performClick();
        settle();
        launch(StarlineResultActivity.class);
        // The results screen reports unable_to_load_data through the status message.
        assertEquals(ctx.getString(R.string.unable_to_load_data), statusMessage());
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertFalse(d.findViewById(R.id.imageloader) != null && d.isShowing());

        JackpotGame game = new JackpotGame();
        game.gameId = "j4";
        game.gameName = "JACKPOT";
        JackpotDataScreen d = launch(JackpotDataScreen.class, new Intent(ctx, JackpotDataScreen.class).putExtra("kingjackpotobject", game));
        // The play screen is started directly, with the same extras the jodi card sends.
        KingJackpotPlayActivity p = launch(KingJackpotPlayActivity.class, new Intent(ctx, KingJackpotPlayActivity.class)
                .putExtra("kingjackpotobject", game).putExtra("gmTyp", "2").putExtra("layout", "single"));
        String wallet = p.walletText.getText().toString();
        settle();
        KingJackpotActivity k = launch(KingJackpotActivity.class);
        settle();
        assertFalse(d.isFinishing() || p.isFinishing() || k.isFinishing());
        // The play screen keeps the wallet it showed before the failed reload.
        assertEquals(wallet, p.walletText.getText().toString());
    }

    /** Jodi too short, points outside the limits, no digit for digit based: nothing is added. */
    @Test public void jackpotValidationAddsNothing() throws Exception {
        KingJackpotPlayActivity jodi = jackpotPlay("j4", R.id.jodidigit);
        // A single digit is too short for a jodi.
        add(jodi, "4", "10");
        assertNotNull(jodi.jodiInput.getError());
        add(jodi, "45", "9");
        add(jodi, "45", "10001");
        assertNotNull(jodi.pointsInput.getError());
        assertEquals(0, jodi.bidList.size());

        KingJackpotPlayActivity bulk = jackpotPlay("j4", R.id.jodidigitbulk);
        bulk.jodiInput.setText("5");
        // In the bulk layout jodiInput holds the points, so 5 is below the minimum and the typed
        // jodi is not added.
        bulk.pointsInput.setText("45");
        assertEquals(0, bulk.bidList.size());

        KingJackpotPlayActivity based = jackpotPlay("j4", R.id.digitbasedjodi);
        based.pointsInput.setText("10");
        // No digit was entered, so adding places nothing.
        based.findViewById(R.id.addbid).performClick();
        assertEquals(0, based.bidList.size());
    }

    /** The same digit again adds its points to the existing bid instead of a new row. */
    @Test public void sameDigitMergesPoints() throws Exception {
        StarlinePlayActivity s = starline("1");
        add(s, "5", "20");
        add(s, "5", "30");
        assertEquals(1, s.bids.size());
        // 20 + 30 = 50 on the single existing row.
        assertEquals("50", s.bids.get(0).getPoint());

        KingJackpotPlayActivity jodi = jackpotPlay("j4", R.id.jodidigit);
        add(jodi, "45", "20");
        add(jodi, "45", "30");
        assertEquals(1, jodi.bidList.size());
        assertEquals("50", jodi.bidList.get(0).getPoint());

        KingJackpotPlayActivity bulk = jackpotPlay("j4", R.id.jodidigitbulk);
        bulk.jodiInput.setText("50");
        bulk.pointsInput.setText("45");
        bulk.pointsInput.setText("45");
        assertEquals(1, bulk.bidList.size());
        // The bulk jodi 45, entered twice at 50, merges into one row of 100.
        assertEquals("100", bulk.bidList.get(0).getPoint());
    }

    /** A closed jackpot game (status "2") closes the play screen; an open one leaves it. */
    @Test public void closedJackpotGameClosesPlayScreen() throws Exception {
        JackpotGame closed = new JackpotGame();
        closed.gameId = "j1";
        closed.gameName = "JACKPOT";
        KingJackpotPlayActivity p = launch(KingJackpotPlayActivity.class, new Intent(ctx, KingJackpotPlayActivity.class)
                .putExtra("kingjackpotobject", closed).putExtra("gmTyp", "2").putExtra("layout", "single"));
        // The server reports j1 as closed, so the play screen finishes itself; j4, which is open,
        // leaves it running.
        waitFor(p::isFinishing);
        assertFalse(jackpotPlay("j4", R.id.jodidigit).isFinishing());
    }
}
