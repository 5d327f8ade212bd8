/*
 * Sets up the board screen for one market. onCreate gives every board button a listener that holds
 * this activity and the button's position in BULK_BOARDS or SINGLE_BOARDS. It then hides both
 * layouts and sends two signed requests: the game status goes to GmesStatusCallback together with
 * the loader, and the wallet balance goes to GmesWalletCallback. Listeners and callbacks all get
 * this activity, so its public fields such as gameStatus and gameData are the state they share.
 */
package com.briderel.sarain.mainproject;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.api.ApiClient;
import app.bank.LoadingDialog;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.model.GameItem;
import app.util.PrefsHelper;

/**
 * One market's boards. The open layout holds every board, the close layout the boards that can
 * still be played once the market's open session has closed; GmesStatusCallback shows one of
 * them. Each board button opens PlayActivity through the board listeners.
 */
public class GmesActivity extends BaseActivity {
    // Board buttons of the open layout for GmesBulkBoardClickListener 0..6.
    private static final int[] BULK_BOARDS = {R.id.board_bulk0, R.id.board_bulk1, R.id.board_bulk2,
            R.id.board_bulk3, R.id.board_bulk4, R.id.board_bulk5, R.id.board_bulk6};
    // Board buttons for GmesSingleBoardClickListener 0..29 (10 is the back icon).
    private static final int[] SINGLE_BOARDS = {R.id.board0, R.id.board1, R.id.board2, R.id.board3,
            R.id.board4, R.id.board5, R.id.board6, R.id.board7, R.id.board8, R.id.board9, R.id.backicon,
            R.id.board11, R.id.board12, R.id.board13, R.id.board14, R.id.board15, R.id.board16,
            R.id.board17, R.id.board18, R.id.board19, R.id.board20, R.id.board21, R.id.board22,
            R.id.board23, R.id.board24, R.id.board25, R.id.board26, R.id.board27, R.id.board28,
            R.id.board29};

    /**
     * Starts empty and is not written in this class, so readers see the empty value until some
     * holder of this activity sets it.
     */
    public String gameStatus = "";
    public GameItem gameData;
    public TextView walletText;
    public TextView titleText;
    public LinearLayout openGameLayout;
    public LinearLayout closeGameLayout;
    public ImageView backIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gmes);
        // The intent must carry a GameItem under "mDatagm"; its gameName and gameId are used
        // below.
        gameData = (GameItem) getIntent().getSerializableExtra("mDatagm");
        titleText = findViewById(R.id.headline);
        walletText = findViewById(R.id.tvwallet);
        openGameLayout = findViewById(R.id.opengamelayout);
        closeGameLayout = findViewById(R.id.closegamelayout);
        // Its click handler comes from the SINGLE_BOARDS loop, not from a separate listener.
        backIcon = findViewById(R.id.backicon);
        titleText.setText(gameData.gameName);
        walletText.setText(PrefsHelper.getStringPref(this, "wallet_amt"));
        // The index i is the listener's board number, so the order of each array fixes which board
        // each button opens; moving an id changes what it opens.
        for (int i = 0; i < BULK_BOARDS.length; i++) {
            findViewById(BULK_BOARDS[i]).setOnClickListener(new GmesBulkBoardClickListener(this, i));
        }
        for (int i = 0; i < SINGLE_BOARDS.length; i++) {
            findViewById(SINGLE_BOARDS[i]).setOnClickListener(new GmesSingleBoardClickListener(this, i));
        }
        // Both layouts stay hidden until the status answer says which one applies.
        openGameLayout.setVisibility(View.GONE);
        closeGameLayout.setVisibility(View.GONE);

        // Shown before the status request and passed to its callback; the wallet request has no
        // loader.
        LoadingDialog loader = new LoadingDialog();
        loader.showLoader(this);
        JsonResponseBody statusBody = BidHelper.newBody("env_type", "Prod");
        statusBody.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        statusBody.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        // game_id comes from the intent's GameItem, so the status answer applies to this market.
        statusBody.put("game_id", gameData.gameId);
        String statusTime = BidHelper.timestamp(1000L);
        String statusSignature = RequestSigner.sign(statusTime, statusBody.toString());
        ApiClient.getInstance(this).service.getGameStatus(statusTime, statusSignature, statusBody).enqueue(new GmesStatusCallback(this, loader));

        // This request is independent of the status request, so the two answers may arrive in
        // either order.
        JsonResponseBody walletBody = BidHelper.newBody("env_type", "Prod");
        walletBody.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        walletBody.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        String walletTime = BidHelper.timestamp(1000L);
        String walletSignature = RequestSigner.sign(walletTime, walletBody.toString());
        ApiClient.getInstance(this).service.getWalletBalance(walletTime, walletSignature, walletBody).enqueue(new GmesWalletCallback(this));
    }
}
