/*
 * Collects main-market bids before they are submitted. onCreate reads the game type, layout,
 * session status and game item from the intent, shows only the fields that type uses and wires the
 * buttons to PlayClickListener by mode. An add, from the button or a grid tap, runs one
 * submitTypeNBid, which expands the typed input into one or more numbers and passes each to
 * addBid. addBid either tops up the bid already held for that number and session or creates a
 * labelled one. bidList is the one list both adapters show, so every change ends in refreshBids.
 */
package com.briderel.sarain.mainproject;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callback.BidAdapter;
import app.config.GameStateHolder;
import app.helper.BidHelper;
import app.model.GameItem;
import app.starline.BidItemCallback;
import app.util.PrefsHelper;

/**
 * The bid form of one main-market board. gameType ("1".."18", extra "gmTyp") decides which fields
 * show and how PlayClickListener validates them; each validated add ends in submitTypeNBid, which
 * turns the input into bids and merges them by digit and session into bidList. The "bulk" layout
 * adds a grid of the board's numbers: a tap puts the number into the form and adds it with the
 * points already typed.
 */
public class PlayActivity extends BaseActivity implements BidSelectionListener, PlaySelectionListener, BidItemCallback {
    /**
     * Twenty jodis for type 7, each with its second digit equal to the first or five apart, as in
     * "16" and "61".
     */
    public static final String[] RED_BRACKETS = {"00", "05", "11", "16", "22", "27", "33", "38", "44", "49",
            "50", "55", "61", "66", "72", "77", "83", "88", "94", "99"};
    // The pana label each gameType's bids carry.
    public static final String[] TYPE_LABELS = {"", "Single Digit", "Jodi Digit", "Single Pana", "Double Pana",
            "Triple Pana", "Panel Group", "Red Bracket", "SP DP TP", "Choice Pana", "SP Motor", "DP Motor",
            "Group Jodi", "Digit Based Jodi", "Odd Even", "Two Digit Panel", "Half Sangam A", "Half Sangam B",
            "Full Sangam"};

    /**
     * Parsed to choose the fields, the grid and the TYPE_LABELS entry, so it must be a number from
     * 1 to 18.
     */
    public String gameType;
    public String layout;
    public String sessionStatus;
    /**
     * Either "Open" or "Close"; it is stamped on new bids and is half of addBid's merge key, so
     * the same number can hold one bid per session.
     */
    public String session;
    public GameItem gameData;
    public String marketId;
    public String marketName;
    public String gameName;
    /**
     * The same list object goes to both adapters, so they show changes only after refreshBids
     * notifies them.
     */
    public final ArrayList<GameBid> bidList = new ArrayList<>();

    /**
     * Built once per screen: 120 single, 90 double and 10 triple panas, with all 220 in
     * type6Numbers.
     */
    public final String[] type3Numbers = panas(1);
    public final String[] type4Numbers = panas(2);
    public final String[] type5Numbers = panas(3);
    public final String[] type6Numbers = panas(0);
    public final String[] type7Numbers = RED_BRACKETS;
    /**
     * The same 220 panas as type6Numbers, as a fixed-size List view.
     */
    public final List<String> panaNumbers = Arrays.asList(panas(0));

    public TextView titleText, sessionText, totalText;
    public EditText numberInput, secondNumberInput, firstTextInput, secondTextInput, pointsInput;
    public CheckBox firstCheckBox, secondCheckBox, thirdCheckBox;
    public RecyclerView bidRecycler, digitRecycler;
    public BidAdapter bidAdapter;
    /**
     * Stays null unless the bulk grid is shown; refreshBids checks for that.
     */
    public BidListAdapter digitAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play);
        gameType = getIntent().getStringExtra("gmTyp");
        layout = getIntent().getStringExtra("layout");
        sessionStatus = getIntent().getStringExtra("gameStus");
        gameName = getIntent().getStringExtra("board");
        // The caller must supply "mDatagm"; the market id and name on every bid come from it.
        gameData = (GameItem) getIntent().getSerializableExtra("mDatagm");
        marketId = gameData.gameId;
        marketName = gameData.gameName;
        // Once the open session has closed ("2"), only the close session is left.
        session = sessionStatus.equals("2") ? "Close" : "Open";

        titleText = findViewById(R.id.headline);
        sessionText = findViewById(R.id.sessiontext);
        totalText = findViewById(R.id.totaltext);
        numberInput = findViewById(R.id.numberinput);
        secondNumberInput = findViewById(R.id.secondnumberinput);
        firstTextInput = findViewById(R.id.firsttextinput);
        secondTextInput = findViewById(R.id.secondtextinput);
        pointsInput = findViewById(R.id.pointsinput);
        firstCheckBox = findViewById(R.id.firstcheck);
        secondCheckBox = findViewById(R.id.secondcheck);
        thirdCheckBox = findViewById(R.id.thirdcheck);
        bidRecycler = findViewById(R.id.bidrecycler);
        digitRecycler = findViewById(R.id.digitrecycler);

        titleText.setText(marketName + " " + gameName);
        ((TextView) findViewById(R.id.tvwallet)).setText(PrefsHelper.getStringPref(this, "wallet_amt"));
        sessionText.setText(session);
        // A gameType that is not a number makes parseInt throw here, before any button is wired.
        int type = Integer.parseInt(gameType);
        // Type 13 takes its digits from the two text fields and type 14 only from the odd toggle,
        // so neither needs the number field.
        if (type == 13 || type == 14) {
            numberInput.setVisibility(View.GONE);
        }
        // Types 16 to 18 need a second number, which their submit methods join to the first with a
        // dash.
        if (type >= 16) {
            secondNumberInput.setVisibility(View.VISIBLE);
        }
        if (type == 13) {
            firstTextInput.setVisibility(View.VISIBLE);
            secondTextInput.setVisibility(View.VISIBLE);
        }
        // Types 8 and 9 use the three boxes as the single, double and triple pana choices, read in
        // that order by their submit methods.
        if (type == 8 || type == 9) {
            firstCheckBox.setVisibility(View.VISIBLE);
            secondCheckBox.setVisibility(View.VISIBLE);
            thirdCheckBox.setVisibility(View.VISIBLE);
        }
        // Type 14 reuses the first box as the odd toggle read by submitType14Bid; unticked means
        // even.
        if (type == 14) {
            firstCheckBox.setText(R.string.odd_digits);
            firstCheckBox.setVisibility(View.VISIBLE);
        }

        bidAdapter = new BidAdapter(this, bidList);
        // Delete taps on a bid row come back through onBidItemAction.
        bidAdapter.listener = this;
        bidRecycler.setLayoutManager(new LinearLayoutManager(this));
        bidRecycler.setAdapter(bidAdapter);
        String[] boardNumbers = boardNumbers(type);
        // The grid appears only for the bulk layout of types 1 to 8 and 12; every other type gets
        // an empty array and no grid.
        if ("bulk".equals(layout) && boardNumbers.length > 0) {
            // The grid gets its own copy of the numbers but the shared bidList.
            digitAdapter = new BidListAdapter(new ArrayList<>(Arrays.asList(boardNumbers)), bidList, 0);
            digitAdapter.listener = this;
            // Five columns: ten digits make two rows, 100 jodis twenty rows and 220 panas
            // forty-four.
            digitRecycler.setLayoutManager(new GridLayoutManager(this, 5));
            digitRecycler.setAdapter(digitAdapter);
            digitRecycler.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.backicon).setOnClickListener(new PlayClickListener(this, 0));
        // Mode 1 is the same add that onDigitSelected runs for a grid tap.
        findViewById(R.id.addbid).setOnClickListener(new PlayClickListener(this, 1));
        sessionText.setOnClickListener(new PlayClickListener(this, 2));
        findViewById(R.id.submitbid).setOnClickListener(new PlayClickListener(this, 3));
        // Shows a total of 0 before any bid exists.
        refreshBids();
    }

    /**
     * The numbers the bulk grid offers for a gameType; empty where the board has no grid.
     */
    public String[] boardNumbers(int type) {
        // Types 1, 8, 2 and 12 get new arrays; for types 3 to 7 the activity's own arrays are
        // returned, not copies.
        switch (type) {
            case 1:
            case 8:
                return new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
            case 2:
            case 12:
                return jodis();
            case 3:
                return type3Numbers;
            case 4:
                return type4Numbers;
            case 5:
                return type5Numbers;
            case 6:
                return type6Numbers;
            case 7:
                return type7Numbers;
            default:
                return new String[0];
        }
    }

    /**
     * The session picked in the session dialog.
     */
    public void onSessionSelected(String session) {
        // Only later bids get the new session; bids already in bidList keep theirs, so addBid no
        // longer merges into them.
        this.session = session;
        sessionText.setText(session);
    }

    @Override
    public void onDigitSelected(String digit) {
        // Putting the number into the field first lets the add run the same checks and submit
        // method as a typed entry; pointsInput is left as typed, and the bulk layout keeps it
        // after each add.
        numberInput.setText(digit);
        new PlayClickListener(this, 1).onClick(numberInput);
    }

    @Override
    public void onItemSelected(String item, String extra) {
        // The adapter's bids text is ignored, and the item is treated as a typed number.
        onDigitSelected(item);
    }

    @Override
    public void onBidItemAction(GameBid gameBid) {
        // List.remove drops the first element equal to gameBid; the total and both lists are then
        // redrawn.
        bidList.remove(gameBid);
        refreshBids();
    }

    public boolean containsNumber(String[] list, String number) {
        // Linear exact match: "112" is in type4Numbers but "121" is not, because panas keep rising
        // order with 0 last.
        return Arrays.asList(list).contains(number);
    }

    /**
     * Adds the typed points as a bid on digit, or onto the bid already held for that digit in
     * this session.
     */
    public void addBid(String digit) {
        // The merge key is number plus session: typing 5 twice in the Open session tops up one
        // bid, while 5 in Close makes a second. Only the first match is touched, and the method
        // returns there.
        for (GameBid bid : bidList) {
            if (bid.getDigit().equals(digit) && bid.getSession().equals(session)) {
                // The bid's current points are parsed from its text, so they must be numeric.
                BidHelper.addPoints(pointsInput, Integer.parseInt(bid.getPoint()), bid);
                return;
            }
        }
        // With no match, a new bid takes the typed points, the market id as both game id and _id,
        // the type and its label.
        GameBid bid = BidHelper.newBid(digit);
        BidHelper.applyPoints(pointsInput, bid);
        bid.setGameId(marketId);
        bid.set_id(marketId);
        bid.setGmetype(gameType);
        // The label index is the type number, so type 3 bids carry "Single Pana".
        bid.setPana(TYPE_LABELS[Integer.parseInt(gameType)]);
        BidHelper.addBid(bid, marketName, session, bidList, bid);
    }

    private void addBids(List<String> digits) {
        for (String digit : digits) {
            addBid(digit);
        }
    }

    private String number() {
        // Trimmed so that " 5" and "5" share one merge key.
        return numberInput.getText().toString().trim();
    }

    /**
     * Redraws the bid list and the grid and shows the total of the points.
     */
    public void refreshBids() {
        // Points are summed as an int from each bid's text; bids of 10 and 25 show a total of 35.
        int total = 0;
        for (GameBid bid : bidList) {
            total += Integer.parseInt(bid.getPoint());
        }
        totalText.setText(getString(R.string.total_points) + " " + total);
        bidAdapter.notifyDataSetChanged();
        if (digitAdapter != null) {
            digitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends an add: redraws and empties the form. The bulk form keeps its points for the next tap.
     */
    private void bidsAdded() {
        refreshBids();
        // setText(null) empties every field, including those hidden for this type.
        numberInput.setText(null);
        secondNumberInput.setText(null);
        firstTextInput.setText(null);
        secondTextInput.setText(null);
        if (!"bulk".equals(layout)) {
            pointsInput.setText(null);
        }
        numberInput.requestFocus();
    }

    // Single digit
    public void submitType1Bid() {
        // Types 1 to 7 each add the trimmed number as one bid, after PlayClickListener has
        // validated it.
        addBid(number());
        bidsAdded();
    }

    // Jodi
    public void submitType2Bid() {
        addBid(number());
        bidsAdded();
    }

    // Single pana
    public void submitType3Bid() {
        addBid(number());
        bidsAdded();
    }

    // Double pana
    public void submitType4Bid() {
        addBid(number());
        bidsAdded();
    }

    // Triple pana
    public void submitType5Bid() {
        addBid(number());
        bidsAdded();
    }

    // Panel group
    public void submitType6Bid() {
        addBid(number());
        bidsAdded();
    }

    // Red bracket
    public void submitType7Bid() {
        addBid(number());
        bidsAdded();
    }

    // SP DP TP: every ticked kind of pana whose digit sum ends in the digit
    public void submitType8Bid() {
        // Each ticked box adds its own kind: for digit 5, "230", "113" and "555" all qualify,
        // since their sums 5, 5 and 15 end in 5. With no box ticked nothing is added, but the form
        // is still cleared.
        if (firstCheckBox.isChecked()) {
            addBids(panasOfDigit(type3Numbers, number()));
        }
        if (secondCheckBox.isChecked()) {
            addBids(panasOfDigit(type4Numbers, number()));
        }
        if (thirdCheckBox.isChecked()) {
            addBids(panasOfDigit(type5Numbers, number()));
        }
        bidsAdded();
    }

    // Choice SP DP TP: every ticked kind of pana made only of the typed digits
    public void submitType9Bid() {
        // From typed digits "123" this gives the single "123", the doubles "112", "113", "122",
        // "133", "223" and "233", and the triples "111", "222" and "333". Order and repeats in the
        // input do not matter.
        if (firstCheckBox.isChecked()) {
            addBids(panasFrom(type3Numbers, number()));
        }
        if (secondCheckBox.isChecked()) {
            addBids(panasFrom(type4Numbers, number()));
        }
        if (thirdCheckBox.isChecked()) {
            addBids(panasFrom(type5Numbers, number()));
        }
        bidsAdded();
    }

    // SP motor: every single pana made of the motor's digits
    public void submitType10Bid() {
        // Motor "1234" gives the four single panas "123", "124", "134" and "234".
        addBids(panasFrom(type3Numbers, number()));
        bidsAdded();
    }

    // DP motor: every double pana made of the motor's digits
    public void submitType11Bid() {
        // Each typed digit can be the pair, so motor "1234" gives twelve double panas, such as
        // "112" and "344".
        addBids(panasFrom(type4Numbers, number()));
        bidsAdded();
    }

    // Group jodi: every jodi of the first group holding the typed jodi
    public void submitType12Bid() {
        // Because of the break, only the first group holding the typed jodi is added; a jodi in no
        // group adds nothing.
        for (String[] group : GameStateHolder.digitGroups()) {
            if (Arrays.asList(group).contains(number())) {
                addBids(Arrays.asList(group));
                break;
            }
        }
        bidsAdded();
    }

    // Digit based jodi: every jodi starting with the first digit or ending with the second
    public void submitType13Bid() {
        String first = firstTextInput.getText().toString().trim();
        String second = secondTextInput.getText().toString().trim();
        // There is one addBid per jodi, so a jodi matching both sides counts once: first "3" and
        // second "7" give 30 to 39 plus the nine others ending in 7, nineteen bids. With both
        // fields empty nothing is added.
        for (String jodi : jodis()) {
            if ((!first.isEmpty() && jodi.startsWith(first)) || (!second.isEmpty() && jodi.endsWith(second))) {
                addBid(jodi);
            }
        }
        bidsAdded();
    }

    // Odd even: the five odd digits when "Odd" is ticked, else the five even ones
    public void submitType14Bid() {
        // Five bids, each with the same typed points.
        addBids(firstCheckBox.isChecked() ? Arrays.asList("1", "3", "5", "7", "9") : Arrays.asList("0", "2", "4", "6", "8"));
        bidsAdded();
    }

    // Two digit panel
    public void submitType15Bid() {
        addBid(number());
        bidsAdded();
    }

    // Half sangam A: open digit and close pana
    public void submitType16Bid() {
        // Sangam bids are keyed on both numbers joined by a dash, such as "5-123", so "5-123" and
        // "5-124" stay separate bids.
        addBid(number() + "-" + secondNumberInput.getText().toString().trim());
        bidsAdded();
    }

    // Half sangam B: open pana and close digit
    public void submitType17Bid() {
        addBid(number() + "-" + secondNumberInput.getText().toString().trim());
        bidsAdded();
    }

    // Full sangam: open pana and close pana
    public void submitType18Bid() {
        addBid(number() + "-" + secondNumberInput.getText().toString().trim());
        bidsAdded();
    }

    /**
     * The 100 jodis "00".."99".
     */
    public static String[] jodis() {
        // Zero-padded to two characters: 7 becomes "07" and 42 stays "42". A new array is built on
        // every call.
        String[] jodis = new String[100];
        for (int i = 0; i < 100; i++) {
            jodis[i] = (i < 10 ? "0" : "") + i;
        }
        return jodis;
    }

    /**
     * The panas with their digits in rising order, 0 counted after 9. kind 1 gives the single
     * panas (three different digits), 2 the double (two alike), 3 the triple, 0 all of them.
     */
    public static String[] panas(int kind) {
        ArrayList<String> list = new ArrayList<>();
        // The loops run from 1 to 10 and print each value mod 10, so 10 stands for 0 and sorts
        // last: (1, 2, 10) gives "120". Keeping a<=b<=c lists each set of digits once.
        for (int a = 1; a <= 10; a++) {
            for (int b = a; b <= 10; b++) {
                for (int c = b; c <= 10; c++) {
                    // Counts equal neighbours: 0 for a single pana, 1 for a double and 2 for a
                    // triple. So kind 1 yields 120 panas, 2 yields 90, 3 yields 10, 0 yields all
                    // 220, and any other kind yields none.
                    int alike = (a == b ? 1 : 0) + (b == c ? 1 : 0);
                    if (kind == 0 || kind == alike + 1) {
                        // The leading "" makes + join text; without it the three digits would be
                        // added as numbers.
                        list.add("" + a % 10 + b % 10 + c % 10);
                    }
                }
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * The panas of list whose digit sum ends in digit.
     */
    public static List<String> panasOfDigit(String[] list, String digit) {
        ArrayList<String> result = new ArrayList<>();
        for (String pana : list) {
            int sum = 0;
            for (char c : pana.toCharArray()) {
                // A character minus '0' gives the digit's value: "239" sums to 14, which ends in
                // 4.
                sum += c - '0';
            }
            // Compared as text, so only a bare single digit matches; "05" or an empty string
            // matches nothing.
            if (String.valueOf(sum % 10).equals(digit)) {
                result.add(pana);
            }
        }
        return result;
    }

    /**
     * The panas of list made only of digits found in digits.
     */
    public static List<String> panasFrom(String[] list, String digits) {
        ArrayList<String> result = new ArrayList<>();
        for (String pana : list) {
            boolean all = true;
            for (char c : pana.toCharArray()) {
                // A digit only has to appear once in digits to be used any number of times: "12"
                // admits "112" and "122". Empty digits admit nothing.
                if (digits.indexOf(c) < 0) {
                    all = false;
                }
            }
            if (all) {
                result.add(pana);
            }
        }
        return result;
    }
}
