/*
 * Turns a play screen's collected bids into one signed submitBids request. The mode decides how
 * the untyped constructor arguments are read and which TaggedCallback kind handles the answer. A
 * loader is shown before the request and handed to that callback. submit must be called on the UI
 * thread with the screen that shows the result, since it stores that activity in context for the
 * callback.
 */
package app.callback;

import android.app.Activity;

import com.briderel.sarain.mainproject.GameBid;
import com.briderel.sarain.mainproject.PlayGame;
import com.briderel.sarain.utils.RequestSigner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.api.ApiClient;
import app.bank.LoadingDialog;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.util.PrefsHelper;

/**
 * Sends a play screen's bid list in one request. Mode 0 (PlayActivity) gets the market id, market
 * name and game name as Strings; mode 1 (starline) a PlayGame, the session and the game label;
 * mode 2 (jackpot) a PlayGame, the bid details and the session. The answer goes to TaggedCallback
 * 0, 1 or 4, which shows it on context.
 */
public final class BidSubmitTask {
    public final List bids;
    public final Object first;
    public final Object second;
    public final Object third;
    public final String gameType;
    public final int mode;
    /**
     * submit sets this so that TaggedCallback can show the answer on the calling activity.
     */
    public Activity context;

    public BidSubmitTask(List bids, Object first, Object second, Object third, String gameType, int mode) {
        this.bids = bids;
        this.first = first;
        this.second = second;
        this.third = third;
        this.gameType = gameType;
        this.mode = mode;
    }

    public final void submit(Activity activity) {
        this.context = activity;
        String market;
        String gameId;
        String gameName;
        String session;
        int kind;
        // Example: in mode 1, a PlayGame with id "7" and session "open" in second gives market
        // "starline", game_id "7" and session "open". Mode 0 always sends an empty session.
        switch (mode) {
            case 0:
                market = "main";
                gameId = (String) first;
                gameName = (String) second;
                session = "";
                kind = 0;
                break;
            case 1:
                market = "starline";
                gameId = ((PlayGame) first).id;
                gameName = ((PlayGame) first).name;
                session = (String) second;
                kind = 1;
                break;
            // Any mode other than 0 or 1 is treated as jackpot. It takes the session from third,
            // not second, and leaves second unused here.
            default:
                market = "jackpot";
                gameId = ((PlayGame) first).id;
                gameName = ((PlayGame) first).name;
                session = (String) third;
                kind = 4;
                break;
        }
        // Each GameBid becomes an object with digit, point, session and pana. A ClassCastException
        // or JSONException here aborts submit before the loader or the request.
        JSONArray bidArray = new JSONArray();
        try {
            for (Object item : bids) {
                GameBid bid = (GameBid) item;
                JSONObject row = new JSONObject();
                row.put("digit", bid.getDigit());
                row.put("point", bid.getPoint());
                row.put("session", bid.getSession());
                row.put("pana", bid.getPana());
                bidArray.put(row);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showLoader(activity);
        JsonResponseBody params = BidHelper.newBody("env_type", "Prod");
        params.put("app_key", PrefsHelper.getStringPref(activity, "appKey"));
        params.put("unique_token", PrefsHelper.getStringPref(activity, "uniqueToken"));
        params.put("market", market);
        params.put("game_id", gameId);
        params.put("game_name", gameName);
        params.put("game_type", gameType);
        params.put("session", session);
        // The bids travel as a string that contains a JSON array, not as a nested array.
        params.put("bids", bidArray.toString());
        String timestamp = BidHelper.timestamp(1000L);
        // The signature covers this timestamp and the exact body text, so nothing may be added to
        // params after signing.
        String signature = RequestSigner.sign(timestamp, params.toString());
        // kind picks TaggedCallback's handling: 0 for main, 1 for starline, 4 for jackpot.
        ApiClient.getInstance(activity).service.submitBids(timestamp, signature, params).enqueue(new TaggedCallback(this, kind, loadingDialog));
    }
}
