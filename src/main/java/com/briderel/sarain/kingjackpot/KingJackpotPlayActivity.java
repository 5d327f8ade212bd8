/*
 * Builds a jackpot bid slip. onCreate reads the game and mode from the intent, chooses which
 * inputs are shown and which watcher arguments apply, and keeps GameBid entries in bidList, which
 * bidAdapter shows. Watchers and button listeners all get this activity and work on its public
 * fields, so those fields are shared state. After any change to bidList, updateTotal has to run.
 * onCreate also sends three independent signed requests, for bid limits, wallet balance and game
 * details, and their callbacks may answer in any order.
 */
package com.briderel.sarain.kingjackpot;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;
import com.briderel.sarain.mainproject.GameBid;
import com.briderel.sarain.mainproject.PlayGame;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import java.util.ArrayList;

import app.api.ApiClient;
import app.callback.BidAdapter;
import app.helper.BidHelper;
import app.jackpot.listeners.BackOnStatusCallback;
import app.jackpot.listeners.BidButtonClickListener;
import app.jackpot.listeners.BidInputWatcher;
import app.jackpot.listeners.BidLimitsCallback;
import app.jackpot.listeners.JackpotGame;
import app.jackpot.listeners.WalletBalanceCallback;
import app.json.JsonResponseBody;
import app.starline.BidItemCallback;
import app.util.PrefsHelper;

/**
 * The jackpot bid form for one game ("kingjackpotobject"). gameType ("gmTyp") is "2" jodi, "12"
 * group jodi or "13" digit based jodi; layout "bulk" turns the jodi form into quick entry, where
 * the points are typed first (in jodiInput) and each two-digit jodi typed into pointsInput is
 * added at once by BidInputWatcher mode 1.
 */
public class KingJackpotPlayActivity extends BaseActivity implements BidItemCallback {
    /**
     * Required extra: if "gmTyp" is missing, the equals calls on this null value throw when the
     * screen is created.
     */
    public String gameType;
    public String layout;
    public final PlayGame game = new PlayGame();
    public String bidDetails;
    /**
     * Never written in this class; the session row is hidden in onCreate.
     */
    public String gameSession = "";
    /**
     * The same list instance is handed to BidAdapter, so changes to it show only after
     * notifyDataSetChanged.
     */
    public final ArrayList<GameBid> bidList = new ArrayList<>();

    public TextView titleText, walletText, totalText;
    public EditText jodiInput, pointsInput, firstDigitInput, secondDigitInput;
    public RecyclerView bidRecycler;
    public BidAdapter bidAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play);
        // The intent must carry a JackpotGame under "kingjackpotobject"; a different type makes
        // this cast fail.
        JackpotGame jackpotGame = (JackpotGame) getIntent().getSerializableExtra("kingjackpotobject");
        game.id = jackpotGame.gameId;
        game.name = jackpotGame.gameName;
        gameType = getIntent().getStringExtra("gmTyp");
        layout = getIntent().getStringExtra("layout");
        // Any gameType other than "12" or "13", for example "2", falls back to "Jodi Digit".
        bidDetails = gameType.equals("12") ? "Group Jodi" : gameType.equals("13") ? "Digit Based Jodi" : "Jodi Digit";

        titleText = findViewById(R.id.headline);
        walletText = findViewById(R.id.tvwallet);
        totalText = findViewById(R.id.totaltext);
        jodiInput = findViewById(R.id.numberinput);
        pointsInput = findViewById(R.id.pointsinput);
        firstDigitInput = findViewById(R.id.firsttextinput);
        secondDigitInput = findViewById(R.id.secondtextinput);
        bidRecycler = findViewById(R.id.bidrecycler);
        findViewById(R.id.sessiontext).setVisibility(View.GONE);

        titleText.setText(game.name + " " + bidDetails);
        walletText.setText(PrefsHelper.getStringPref(this, "wallet_amt"));
        // For digit based jodi, two single-digit fields replace jodiInput, and each gets a watcher
        // with its own last argument, 3 or 4.
        if (gameType.equals("13")) {
            jodiInput.setVisibility(View.GONE);
            firstDigitInput.setVisibility(View.VISIBLE);
            secondDigitInput.setVisibility(View.VISIBLE);
            firstDigitInput.addTextChangedListener(new BidInputWatcher(this, 1, 3));
            secondDigitInput.addTextChangedListener(new BidInputWatcher(this, 1, 4));
        } else if ("bulk".equals(layout)) {
            // The two fields swap roles here, as BidInputWatcher mode 1 reads them.
            jodiInput.setHint(R.string.hint_bid_points);
            pointsInput.setHint(R.string.hint_bid_number);
            pointsInput.addTextChangedListener(new BidInputWatcher(this, 2, 1));
            // The add button is hidden because in this layout each bid is added as it is typed.
            findViewById(R.id.addbid).setVisibility(View.GONE);
        } else {
            // Plain jodi and group jodi share jodiInput; only the last argument differs, 2 for
            // "12" and 0 otherwise.
            jodiInput.addTextChangedListener(new BidInputWatcher(this, 2, gameType.equals("12") ? 2 : 0));
        }

        bidAdapter = new BidAdapter(this, bidList);
        // Row actions come back to this activity through onBidItemAction.
        bidAdapter.listener = this;
        bidRecycler.setLayoutManager(new LinearLayoutManager(this));
        bidRecycler.setAdapter(bidAdapter);

        // All three buttons use the same listener class, and the index decides back (0), add (1)
        // or submit (2).
        findViewById(R.id.backicon).setOnClickListener(new BidButtonClickListener(this, 0));
        findViewById(R.id.addbid).setOnClickListener(new BidButtonClickListener(this, 1));
        findViewById(R.id.submitbid).setOnClickListener(new BidButtonClickListener(this, 2));
        // Shows a total of 0 before any bid is added.
        updateTotal();

        // Each request gets its own timestamp, and the signature is computed over that body's
        // serialized text.
        JsonResponseBody limitsBody = BidHelper.newBody("env_type", "Prod");
        limitsBody.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        limitsBody.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        String limitsTime = BidHelper.timestamp(1000L);
        String limitsSignature = RequestSigner.sign(limitsTime, limitsBody.toString());
        ApiClient.getInstance(this).service.getBidLimits(limitsTime, limitsSignature, limitsBody).enqueue(new BidLimitsCallback(this));

        JsonResponseBody walletBody = BidHelper.newBody("env_type", "Prod");
        walletBody.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        walletBody.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        String walletTime = BidHelper.timestamp(1000L);
        String walletSignature = RequestSigner.sign(walletTime, walletBody.toString());
        ApiClient.getInstance(this).service.getWalletBalance(walletTime, walletSignature, walletBody).enqueue(new WalletBalanceCallback(this));

        // A closed game ("2") sends the user back (BackOnStatusCallback).
        JsonResponseBody gameBody = BidHelper.newBody("env_type", "Prod");
        gameBody.put("game_id", game.id);
        gameBody.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        gameBody.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        String gameTime = BidHelper.timestamp(1000L);
        String gameSignature = RequestSigner.sign(gameTime, gameBody.toString());
        ApiClient.getInstance(this).service.getJackpotGameDetails(gameTime, gameSignature, gameBody).enqueue(new BackOnStatusCallback(this));
    }

    /**
     * Shows the total of the collected points.
     */
    public void updateTotal() {
        // Points are stored as text, so each one is parsed; a non-numeric point makes parseInt
        // throw, and a sum above Integer.MAX_VALUE wraps around. Example: bids of "10" and "25"
        // show a total of 35.
        int total = 0;
        for (GameBid bid : bidList) {
            total += Integer.parseInt(bid.getPoint());
        }
        totalText.setText(getString(R.string.total_points) + " " + total);
    }

    @Override
    public void onBidItemAction(GameBid gameBid) {
        // GameBid does not override equals, so only the exact instance passed in is removed, not a
        // different bid with the same digit and points.
        bidList.remove(gameBid);
        // The list is refreshed in full before the total is recomputed, so the rows and the sum
        // stay in step.
        bidAdapter.notifyDataSetChanged();
        updateTotal();
    }
}
