/*
 * Collects starline bids for one draw and one type. onCreate copies the draw's id and name into
 * game, picks the type's label and fields, binds bids to a BidAdapter and wires three
 * BidFormClickListener modes. Every add goes through addBids, which calls addBid for each number
 * and then redraws, totals and clears the form, so points typed once apply to every number in a
 * multi-number add. The session stays "Open" throughout, so bids merge on the number alone.
 */
package com.briderel.sarain.starline;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;
import com.briderel.sarain.mainproject.GameBid;
import com.briderel.sarain.mainproject.PlayActivity;
import com.briderel.sarain.mainproject.PlayGame;
import com.briderel.sarain.utils.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callback.BidAdapter;
import app.helper.BidHelper;
import app.model.GameItem;
import app.starline.BidFormClickListener;
import app.starline.BidItemCallback;
import app.util.PrefsHelper;

/**
 * The starline bid form of the draw in the "mDatagm" GameItem, for the type in "gmTyp" (one of
 * TYPES). BidFormClickListener validates and adds types 1, 3, 4 and 5 itself and hands the others
 * to the addType...Bid methods.
 */
public class StarlinePlayActivity extends BaseActivity implements BidItemCallback {
    // The starline types BidFormClickListener handles.
    public static final String[] TYPES = {"1", "3", "4", "5", "6", "8", "9", "10", "11", "14", "15"};

    public String gameType;
    public String session = "Open";
    public String gameLabel;
    public final PlayGame game = new PlayGame();
    /**
     * Shared with the BidAdapter; changes show after notifyDataSetChanged.
     */
    public final ArrayList<GameBid> bids = new ArrayList<>();

    /**
     * The same pana sets as on the main form: 120 single, 90 double and 10 triple, 220 in all.
     */
    public final String[] singlePanaList = PlayActivity.panas(1);
    public final String[] doublePanaList = PlayActivity.panas(2);
    public final String[] triplePanaList = PlayActivity.panas(3);
    public final String[] typeSixPanaList = PlayActivity.panas(0);

    public TextView titleText, totalText;
    public EditText digitInput, pointsInput;
    public CheckBox firstOption, secondOption, thirdOption;
    public RecyclerView bidRecyclerView;
    public BidAdapter bidAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play);
        gameType = getIntent().getStringExtra("gmTyp");
        // The caller must supply "mDatagm"; only its id and name are kept.
        GameItem gameData = (GameItem) getIntent().getSerializableExtra("mDatagm");
        game.id = gameData.gameId;
        game.name = gameData.gameName;
        // gameType indexes TYPE_LABELS directly, so it must be a number from 0 to 18;
        // StarlineActivity only passes entries of TYPES.
        gameLabel = PlayActivity.TYPE_LABELS[Integer.parseInt(gameType)];

        titleText = findViewById(R.id.headline);
        totalText = findViewById(R.id.totaltext);
        digitInput = findViewById(R.id.numberinput);
        pointsInput = findViewById(R.id.pointsinput);
        firstOption = findViewById(R.id.firstcheck);
        secondOption = findViewById(R.id.secondcheck);
        thirdOption = findViewById(R.id.thirdcheck);
        bidRecyclerView = findViewById(R.id.bidrecycler);
        // Hidden because the session never leaves Open on this screen.
        findViewById(R.id.sessiontext).setVisibility(View.GONE);

        titleText.setText(game.name + " " + gameLabel);
        ((TextView) findViewById(R.id.tvwallet)).setText(PrefsHelper.getStringPref(this, "wallet_amt"));
        // Type 14 has no number: the first box becomes the odd toggle, and unticked means even.
        if (gameType.equals("14")) {
            digitInput.setVisibility(View.GONE);
            firstOption.setText(R.string.odd_digits);
            firstOption.setVisibility(View.VISIBLE);
        }
        // Types 8 and 9 read the boxes as single, double and triple, in that order.
        if (gameType.equals("8") || gameType.equals("9")) {
            firstOption.setVisibility(View.VISIBLE);
            secondOption.setVisibility(View.VISIBLE);
            thirdOption.setVisibility(View.VISIBLE);
        }

        bidAdapter = new BidAdapter(this, bids);
        bidAdapter.listener = this;
        bidRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bidRecyclerView.setAdapter(bidAdapter);

        // There is no session mode here, so mode 2 is the submit button.
        findViewById(R.id.backicon).setOnClickListener(new BidFormClickListener(this, 0));
        findViewById(R.id.addbid).setOnClickListener(new BidFormClickListener(this, 1));
        findViewById(R.id.submitbid).setOnClickListener(new BidFormClickListener(this, 2));
        onBidsChanged();
    }

    /**
     * Shows the total of the collected points.
     */
    public void onBidsChanged() {
        // Only the total is updated; callers must notify bidAdapter themselves, as onBidItemAction
        // and addBids do.
        int total = 0;
        for (GameBid bid : bids) {
            total += Integer.parseInt(bid.getPoint());
        }
        totalText.setText(getString(R.string.total_points) + " " + total);
    }

    @Override
    public void onBidItemAction(GameBid gameBid) {
        // Removes the first equal bid, then redraws the list and the total.
        bids.remove(gameBid);
        bidAdapter.notifyDataSetChanged();
        onBidsChanged();
    }

    /**
     * Exact match on the pana's rising-digit form, with 0 last.
     */
    public boolean containsPana(String[] list, String pana) {
        return Arrays.asList(list).contains(pana);
    }

    /**
     * Adds the typed points as a bid on digit, or onto the bid already held for that digit.
     */
    private void addBid(String digit) {
        for (GameBid bid : bids) {
            // With the session fixed at Open, the merge key is in effect the number, so adding 5
            // twice tops up one bid.
            if (bid.getDigit().equals(digit) && bid.getSession().equals(session)) {
                BidHelper.addPoints(pointsInput, Integer.parseInt(bid.getPoint()), bid);
                return;
            }
        }
        // A new bid carries the draw id as both game id and _id, along with the type and its
        // label.
        GameBid bid = BidHelper.newBid(digit);
        BidHelper.applyPoints(pointsInput, bid);
        bid.setGameId(game.id);
        bid.set_id(game.id);
        bid.setGmetype(gameType);
        bid.setPana(gameLabel);
        BidHelper.addBid(bid, game.name, session, bids, bid);
    }

    private void addBids(List<String> digits) {
        for (String digit : digits) {
            addBid(digit);
        }
        // Redrawing and clearing come after the loop because addBid reads pointsInput for every
        // number; clearing inside the loop would leave later numbers without points. An empty list
        // still clears the form.
        bidAdapter.notifyDataSetChanged();
        onBidsChanged();
        digitInput.setText(null);
        pointsInput.setText(null);
        digitInput.requestFocus();
    }

    private String digits() {
        return digitInput.getText().toString().trim();
    }

    // Panel group
    public void addTypeSixBid() {
        // Panel group adds the typed pana as a single bid.
        addBids(Arrays.asList(digits()));
    }

    // SP DP TP: every ticked kind of pana whose digit sum ends in the digit
    public void addTypeEightBid() {
        // The kinds are disjoint, so the list holds no duplicates; for digit 5 with all boxes
        // ticked it includes "230", "113" and "555".
        ArrayList<String> panas = new ArrayList<>();
        if (firstOption.isChecked()) {
            panas.addAll(PlayActivity.panasOfDigit(singlePanaList, digits()));
        }
        if (secondOption.isChecked()) {
            panas.addAll(PlayActivity.panasOfDigit(doublePanaList, digits()));
        }
        if (thirdOption.isChecked()) {
            panas.addAll(PlayActivity.panasOfDigit(triplePanaList, digits()));
        }
        addBids(panas);
    }

    // Choice SP DP TP: every ticked kind of pana made only of the typed digits
    public void addTypeNineBid() {
        // Digits "12" with the double box ticked give "112" and "122".
        ArrayList<String> panas = new ArrayList<>();
        if (firstOption.isChecked()) {
            panas.addAll(PlayActivity.panasFrom(singlePanaList, digits()));
        }
        if (secondOption.isChecked()) {
            panas.addAll(PlayActivity.panasFrom(doublePanaList, digits()));
        }
        if (thirdOption.isChecked()) {
            panas.addAll(PlayActivity.panasFrom(triplePanaList, digits()));
        }
        addBids(panas);
    }

    // SP motor
    public void addTypeTenBid() {
        // Motor "1234" gives "123", "124", "134" and "234".
        addBids(PlayActivity.panasFrom(singlePanaList, digits()));
    }

    // DP motor
    public void addTypeElevenBid() {
        // Motor "1234" gives twelve double panas, one for each pair digit and partner.
        addBids(PlayActivity.panasFrom(doublePanaList, digits()));
    }

    // Odd even: the five odd digits when "Odd" is ticked, else the five even ones
    public void addTypeFourteenBid() {
        // Five bids, each with the same typed points.
        addBids(firstOption.isChecked() ? Arrays.asList("1", "3", "5", "7", "9") : Arrays.asList("0", "2", "4", "6", "8"));
    }

    // Two digit panel
    public void addTypeFifteenBid() {
        // One bid on the trimmed typed number.
        addBids(Arrays.asList(digits()));
    }
}
