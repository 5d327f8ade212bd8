/*
 * Drives the main market bidding flow end to end against the test server. A signed-in user with a
 * deposited wallet opens the first market row on the home screen and taps a board button. The play
 * screen that starts is then filled through its number and points fields. The helpers prepend the
 * stored app key and token to request arguments, force a RecyclerView to lay out so a row can be
 * clicked, and render the bid list as compact strings. The tests check how each game type expands
 * an entry into bids, validation errors, merging, wallet debits, the history and results screens,
 * and that error replies close loaders without touching the wallet.
 */
package com.briderel.sarain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.dashbord.MainActivity;
import com.briderel.sarain.kingjackpot.KingJackporResultActivity;
import com.briderel.sarain.kingjackpot.KingJackpotBidHistory;
import com.briderel.sarain.mainproject.BitHistoeyActivity;
import com.briderel.sarain.mainproject.GameBid;
import com.briderel.sarain.mainproject.GameResultActivity;
import com.briderel.sarain.mainproject.GmesActivity;
import com.briderel.sarain.mainproject.PlayActivity;
import com.briderel.sarain.starline.StarBitHistoryActivity;
import com.briderel.sarain.starline.StarlineResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.util.PrefsHelper;

public class MarketTest extends AppTest {

    /** Signs in with points in the wallet, opens the home screen and taps the market row. */
    private GmesActivity market(String points) throws Exception {
        // user() reads the app key and token from preferences, so the deposit can only be sent
        // after signing in.
        signIn("9876543210");
        user("submitDeposit", "amount", points, "txn_id", "T1", "txn_ref", "R1");
        MainActivity main = launch(MainActivity.class);
        RecyclerView games = main.findViewById(R.id.gameRecycler);
        // Waits for the three home rows; clicking before the adapter is filled would find no view
        // holder at position 0.
        waitFor(() -> games.getAdapter().getItemCount() == 3);
        row(games, 0).performClick();
        // The market screen is built from the intent the row click started, so it receives
        // whatever extras that click put in.
        GmesActivity gmes = launch(GmesActivity.class, started(main));
        // Either session layout becoming visible marks the market as loaded; which one is visible
        // is left to the individual tests.
        waitFor(() -> gmes.openGameLayout.getVisibility() == View.VISIBLE || gmes.closeGameLayout.getVisibility() == View.VISIBLE);
        return gmes;
    }

    /** Taps a board button of the market and opens the play screen it starts. */
    private static PlayActivity open(GmesActivity gmes, int buttonId) {
        gmes.findViewById(buttonId).performClick();
        return launch(PlayActivity.class, started(gmes));
    }

    /**
     * A wallet of 1000 covers every bid placed by the single-board tests.
     */
    private PlayActivity board(int buttonId) throws Exception { return open(market("1000"), buttonId); }

    /** A signed request for the signed-in user. */
    private org.json.JSONObject user(String endpoint, String... keyValues) throws Exception {
        // Builds alternating keys and values. The first four entries are the stored app key and
        // token, and copyOf pads the array with nulls to 4 + n so the caller's pairs fit after
        // them. For user("getWalletBalance"), n is 0 and the array stays at four entries.
        String[] all = java.util.Arrays.copyOf(new String[]{"app_key", PrefsHelper.getStringPref(ctx, "appKey"), "unique_token", PrefsHelper.getStringPref(ctx, "uniqueToken")}, 4 + keyValues.length);
        System.arraycopy(keyValues, 0, all, 4, keyValues.length);
        return call(endpoint, all);
    }

    private static View row(RecyclerView list, int position) {
        // Outside a real window a RecyclerView has no size, so it is measured and laid out at 1080
        // by 20000 pixels. The tall height binds deep positions such as cell 47 of the jodi grid;
        // an unbound position makes findViewHolderForAdapterPosition return null, and .itemView
        // then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void add(PlayActivity play, String number, String points) {
        play.numberInput.setText(number);
        play.pointsInput.setText(points);
        play.findViewById(R.id.addbid).performClick();
    }

    /** The bids of the list as "digit:points session" joined by ", ". */
    private static String bids(PlayActivity play) {
        StringBuilder s = new StringBuilder();
        // Each bid becomes "digit:points session", for example "5:100 Open". The separator is
        // added only after the first entry, so an empty list yields "".
        for (GameBid bid : play.bidList) s.append(s.length() > 0 ? ", " : "").append(bid.getDigit()).append(':').append(bid.getPoint()).append(' ').append(bid.getSession());
        // Every bids() call also checks that the adapter shows as many rows as the list holds.
        assertEquals(play.bidList.size(), play.bidRecycler.getAdapter().getItemCount());
        return s.toString();
    }

    private static String digits(PlayActivity play) {
        StringBuilder s = new StringBuilder();
        // Only digits, comma-joined without spaces, for tests where one add expands into many
        // bids.
        for (GameBid bid : play.bidList) s.append(s.length() > 0 ? "," : "").append(bid.getDigit());
        return s.toString();
    }

    private static String text(View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }

    @Test public void openMarketFromHomeShowsOpenGameAndWallet() throws Exception {
        GmesActivity gmes = market("500");
        assertEquals("MORNING STAR Open Game", gmes.titleText.getText().toString());
        assertEquals(View.GONE, gmes.closeGameLayout.getVisibility());
        // The wallet text arrives after the screen opens, so it is polled rather than asserted at
        // once.
        waitFor(() -> gmes.walletText.getText().toString().equals("500"));
    }

    @Test public void singleDigitBidsInBothSessionsAreSubmittedAndDebited() throws Exception {
        PlayActivity play = board(R.id.board_bulk1);
        // The play screen shows the 1000 deposited in market().
        assertEquals("1000", text(play.getWindow().getDecorView(), R.id.tvwallet));
        add(play, "5", "100");
        add(play, "7", "50");
        // Tapping the session text opens a dialog, and choosing close switches the session. The
        // next bid is then tagged Close while the two earlier bids stay Open.
        play.sessionText.performClick();
        latestDialog().findViewById(R.id.sessionclose).performClick();
        assertEquals("Close", play.sessionText.getText().toString());
        add(play, "3", "20");
        assertEquals("5:100 Open, 7:50 Open, 3:20 Close", bids(play));
        play.findViewById(R.id.submitbid).performClick();
        assertEquals("Bid successfully submitted", statusMessage());
        // Read back from the server: 1000 − (100 + 50 + 20) = 830.
        assertEquals("830", user("getWalletBalance").getString("wallet_amt"));
    }

    @Test public void jodiBidsFromTheGridAndTheForm() throws Exception {
        PlayActivity play = board(R.id.board_bulk4);
        play.pointsInput.setText("20");
        // The grid cell for jodi 47 adds a bid using the points already typed (20); the form then
        // adds 09 separately.
        row(play.digitRecycler, 47).findViewById(R.id.relaycicked).performClick();
        add(play, "09", "20");
        assertEquals("47:20 Open, 09:20 Open", bids(play));
        // After the tap, the grid cell shows the points now bid on it.
        assertEquals("20", text(row(play.digitRecycler, 47), R.id.textpoint));
    }

    @Test public void singleDoubleAndTriplePanaBids() throws Exception {
        GmesActivity gmes = market("1000");
        // All three play screens start from the same market screen, one per button, and each keeps
        // its own bid list.
        PlayActivity single = open(gmes, R.id.board_bulk5), dbl = open(gmes, R.id.board0), triple = open(gmes, R.id.board2);
        add(single, "128", "10");
        add(dbl, "550", "20");
        add(triple, "777", "30");
        assertEquals("128:10 Open", bids(single));
        assertEquals("550:20 Open", bids(dbl));
        assertEquals("777:30 Open", bids(triple));
        // getPana carries the game type label, here "Triple Pana".
        assertEquals("Triple Pana", triple.bidList.get(0).getPana());
    }

    @Test public void panelGroupBids() throws Exception {
        GmesActivity gmes = market("1000");
        PlayActivity panel = open(gmes, R.id.board3), twoDigit = open(gmes, R.id.board24);
        add(panel, "236", "10");
        add(twoDigit, "12", "10");
        assertEquals("236:10 Open", bids(panel));
        assertEquals("12:10 Open", bids(twoDigit));
    }

    @Test public void redBracketBid() throws Exception {
        PlayActivity play = board(R.id.board11);
        add(play, "16", "40");
        assertEquals("16:40 Open", bids(play));
        assertEquals("Red Bracket", play.bidList.get(0).getPana());
    }

    @Test public void spDpTpAddsEveryTickedPanaOfTheDigit() throws Exception {
        PlayActivity play = board(R.id.board12);
        play.firstCheckBox.setChecked(true);
        play.thirdCheckBox.setChecked(true);
        add(play, "0", "10");
        String d = digits(play);
        // Digit 0 with the first and third boxes ticked yields 13 panas. The list must begin 127,
        // 136, 145, 190, end with 000, and leave out 128.
        assertEquals(13, play.bidList.size());
        assertTrue(d, d.startsWith("127,136,145,190,") && d.endsWith(",000") && !d.contains("128"));
    }

    @Test public void spAndDpMotorBids() throws Exception {
        GmesActivity gmes = market("1000");
        PlayActivity sp = open(gmes, R.id.board14), dp = open(gmes, R.id.board15);
        add(sp, "1234", "10");
        add(dp, "1234", "10");
        // From motor 1234 the SP board gives the four three-digit combinations in ascending order.
        // The DP board gives 12 panas, running from 112 to 344.
        assertEquals("123,124,134,234", digits(sp));
        assertEquals(12, dp.bidList.size());
        assertTrue(digits(dp), digits(dp).startsWith("112,113,114,122,") && digits(dp).endsWith(",344"));
    }

    @Test public void groupJodiAddsTheWholeGroup() throws Exception {
        PlayActivity play = board(R.id.board20);
        add(play, "16", "10");
        // Jodi 16 expands to its group 11, 16, 61, 66, in that order, each with the typed 10
        // points.
        assertEquals("11:10 Open, 16:10 Open, 61:10 Open, 66:10 Open", bids(play));
    }

    @Test public void digitBasedJodiAddsJodisStartingOrEndingWithTheDigits() throws Exception {
        PlayActivity play = board(R.id.board22);
        play.firstTextInput.setText("1");
        play.secondTextInput.setText("2");
        // The number field is left empty; the two digit fields decide which jodis are added.
        add(play, "", "10");
        // This is every jodi starting with 1 (10 to 19) plus every one ending with 2, ascending.
        // That makes 10 + 10 − 1 = 19, because 12 appears only once.
        assertEquals("02,10,11,12,13,14,15,16,17,18,19,22,32,42,52,62,72,82,92", digits(play));
    }

    @Test public void oddEvenAddsFiveDigits() throws Exception {
        GmesActivity gmes = market("1000");
        PlayActivity odd = open(gmes, R.id.board23), even = open(gmes, R.id.board25);
        odd.firstCheckBox.setChecked(true);
        // With the first box ticked the odd board adds the odd digits; the even board, with
        // nothing ticked, adds the even ones.
        add(odd, "", "10");
        add(even, "", "10");
        assertEquals("1,3,5,7,9", digits(odd));
        assertEquals("0,2,4,6,8", digits(even));
    }

    @Test public void halfAndFullSangamBids() throws Exception {
        GmesActivity gmes = market("1000");
        PlayActivity halfA = open(gmes, R.id.board27), halfB = open(gmes, R.id.board28), full = open(gmes, R.id.board29);
        // Sangam bids take a second number, and the stored digit becomes "first-second", so 5 with
        // 500 gives "5-500".
        halfA.secondNumberInput.setText("500");
        add(halfA, "5", "10");
        halfB.secondNumberInput.setText("6");
        add(halfB, "123", "10");
        full.secondNumberInput.setText("456");
        add(full, "123", "10");
        assertEquals("5-500:10 Open", bids(halfA));
        assertEquals("123-6:10 Open", bids(halfB));
        assertEquals("123-456:10 Open", bids(full));
    }

    @Test public void myBidsMenuOpensEveryHistoryScreen() throws Exception {
        signIn("9876543210");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.mybids).performClick();
        // The two arrays are parallel: the row at each index must start the screen class at the
        // same index.
        int[] rows = {R.id.mainbidhistory, R.id.mainresults, R.id.starbidhistory, R.id.starresults, R.id.jackbidhistory, R.id.jackresults};
        Class<?>[] screens = {BitHistoeyActivity.class, GameResultActivity.class, StarBitHistoryActivity.class,
                StarlineResultActivity.class, KingJackpotBidHistory.class, KingJackporResultActivity.class};
        // The menu rows appear only after the My Bids click, so the first one is waited for.
        waitFor(() -> main.findViewById(R.id.mainbidhistory) != null);
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // Only the started intent's target class is compared; none of the history screens is
            // actually launched.
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
    }

    @Test public void marketBidHistoryListsASubmittedBid() throws Exception {
        signIn("9876543210");
        user("submitDeposit", "amount", "500", "txn_id", "T1", "txn_ref", "R1");
        // The bid goes straight to the server, so the history screen has exactly one row to show.
        user("submitBids", "market", "main", "game_id", "1", "game_name", "MORNING STAR", "game_type", "1", "session", "",
                "bids", "[{\"digit\":\"5\",\"point\":\"100\",\"session\":\"Open\",\"pana\":\"Single Digit\"}]");
        BitHistoeyActivity history = launch(BitHistoeyActivity.class);
        waitFor(() -> history.historyAdapter.getItemCount() == 1);
        View row = row(history.historyRecycler, 0);
        // The first line is the game name and session; the second is the digit and points, each
        // pair separated by two spaces.
        assertEquals("MORNING STAR  Open", text(row, R.id.rowtext1));
        assertEquals("5  Points 100", text(row, R.id.rowtext2));
    }

    @Test public void marketResultsShowDeclaredMarketsAndWallet() throws Exception {
        signIn("9876543210");
        user("submitDeposit", "amount", "250", "txn_id", "T1", "txn_ref", "R1");
        GameResultActivity results = launch(GameResultActivity.class);
        // Both the two declared markets and the wallet text are awaited together, as each arrives
        // on its own.
        waitFor(() -> results.resultAdapter.getItemCount() == 2 && results.walletText.getText().toString().equals("250"));
        assertEquals("DAY BAZAR", text(row(results.resultRecycler, 0), R.id.rowtext1));
        // The first market is only half declared: three digits and a digit, then stars for the
        // close part. The second market is fully declared.
        assertTrue(text(row(results.resultRecycler, 0), R.id.rowtext2).matches("\\d{3}-\\d-\\*-\\*{3}"));
        assertTrue(text(row(results.resultRecycler, 1), R.id.rowtext2).matches("\\d{3}-\\d-\\d-\\d{3}"));
    }

    @Test public void invalidBidsShowTheirErrorAndAddNothing() throws Exception {
        GmesActivity gmes = market("1000");
        PlayActivity digit = open(gmes, R.id.board_bulk1), jodi = open(gmes, R.id.board_bulk3), pana = open(gmes, R.id.board_bulk5),
                bracket = open(gmes, R.id.board11), motor = open(gmes, R.id.board14);
        add(digit, "", "100");
        assertEquals("Please enter a single digit", digit.numberInput.getError().toString());
        // Empty, 9 and 10001 all fall outside the 10 to 10000 range.
        for (String points : new String[]{"", "9", "10001"}) {
            // The error is cleared before each try, so the assertion sees the error set by that
            // add and not one left over.
            digit.pointsInput.setError(null);
            add(digit, "5", points);
            assertEquals("Points must be between 10 to 10000", digit.pointsInput.getError().toString());
        }
        add(jodi, "4", "10");
        assertEquals("Please enter a valid Jodi", jodi.numberInput.getError().toString());
        add(bracket, "12", "10");
        assertEquals("Please enter a valid Jodi", bracket.numberInput.getError().toString());
        add(pana, "112", "10");
        assertEquals("Please enter a valid Pana", pana.numberInput.getError().toString());
        // 123 has too few digits and 1123 repeats a digit; the board refuses both.
        for (String number : new String[]{"123", "1123"}) {
            motor.numberInput.setError(null);
            add(motor, number, "10");
            assertEquals("Please enter a valid Motor (min 4 unique digits)", motor.numberInput.getError().toString());
        }
        // An empty list renders as "", which confirms that no screen accepted any of the bad
        // entries.
        for (PlayActivity play : new PlayActivity[]{digit, jodi, pana, bracket, motor}) assertEquals("", bids(play));
    }

    @Test public void sameDigitInTheSameSessionMergesIntoOneRow() throws Exception {
        PlayActivity play = board(R.id.board_bulk1);
        add(play, "5", "100");
        add(play, "5", "50");
        add(play, "6", "10");
        play.sessionText.performClick();
        latestDialog().findViewById(R.id.sessionclose).performClick();
        add(play, "5", "10");
        // The same digit in the same session sums its points (100 + 50 = 150); the 5 placed in
        // Close stays a separate row.
        assertEquals("5:150 Open, 6:10 Open, 5:10 Close", bids(play));
        // The total covers all rows: 150 + 10 + 10 = 170.
        assertEquals("Total points 170", play.totalText.getText().toString());
    }

    @Test public void bidsOverTheWalletAreRefused() throws Exception {
        GmesActivity gmes = market("100");
        PlayActivity play = open(gmes, R.id.board_bulk1);
        add(play, "5", "60");
        add(play, "6", "50");
        // 60 + 50 = 110 exceeds the 100 in the wallet, so the submit is refused.
        play.findViewById(R.id.submitbid).performClick();
        assertEquals("Insufficient wallet balance", statusMessage());
        assertEquals("100", user("getWalletBalance").getString("wallet_amt"));
        // The server reports status "false" for history, so no bid was stored.
        assertEquals("false", user("getBidHistory", "market", "main", "start", "0", "end", "50").getString("status"));
    }

    // Rule: an error status with no body closes the loader and changes nothing
    @Test public void errorStatusWithoutBodyClosesLoaders() throws Exception {
        GmesActivity gmes = market("1000");
        PlayActivity play = open(gmes, R.id.board_bulk1);
        add(play, "5", "100");
        // From here on the server answers with error statuses. The dialog record is cleared so
        // that only dialogs shown after this point are checked.
        serverAnswersErrors();
        ShadowDialog.reset();
        // A fresh market screen (same intent) and a results screen make their wallet loads run
        // into the error replies too.
        GmesActivity again = launch(GmesActivity.class, gmes.getIntent());
        GameResultActivity results = launch(GameResultActivity.class);
        play.findViewById(R.id.submitbid).performClick();
        settle();
        // No dialog holding the imageloader view may still be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.findViewById(R.id.imageloader) != null && d.isShowing());
        // Each screen keeps showing the balance it already had.
        assertEquals("1000", again.walletText.getText().toString());
        assertEquals("1000", results.walletText.getText().toString());
        assertEquals("1000", user("getWalletBalance").getString("wallet_amt"));
    }
}
