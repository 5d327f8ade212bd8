/*
 * Turns each row of the reply's result array into a JackpotGame for the shared ListCallback
 * handling. It also stores the call on the activity as pendingCall before the base class handles
 * the reply.
 */
package app.jackpot.listeners;

import com.briderel.sarain.kingjackpot.KingJackpotActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.bank.LoadingDialog;
import app.callback.ListCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Fills the jackpot game grid of KingJackpotActivity from "result". The call is kept so that
 * onPause can cancel it.
 */
public final class JackpotListCallback extends ListCallback {
    public JackpotListCallback(KingJackpotActivity activity, LoadingDialog loader) {
        // ratesList and ratesAdapter are read now, so the activity must create both before
        // building this callback.
        super(activity, activity.ratesList, activity.ratesAdapter, loader, "result");
    }

    @Override
    public void onResponse(Call call, Response response) {
        ((KingJackpotActivity) activity).pendingCall = call;
        // The call is already stored on the activity when the base handling begins.
        super.onResponse(call, response);
    }

    @Override
    public Object item(JSONObject row) throws JSONException {
        JackpotGame game = new JackpotGame();
        game.gameId = row.getString("game_id");
        game.gameName = row.getString("game_name");
        game.openTime = row.getString("open_time");
        game.closeTime = row.getString("close_time");
        // The result field is filled from open_result; there is no key named result in the row.
        game.result = row.getString("open_result");
        return game;
    }
}
