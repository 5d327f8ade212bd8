/*
 * Supplies the row mapping for ListCallback, which is handed the activity's draws list, its
 * adapter, the loader and the reply key to read.
 */
package app.starline;

import com.briderel.sarain.starline.StarlineActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.bank.LoadingDialog;
import app.callback.ListCallback;
import app.model.GameItem;

/**
 * Fills the starline draw list of StarlineActivity from "result".
 */
public final class StarlineListCallback extends ListCallback {
    public StarlineListCallback(StarlineActivity activity, LoadingDialog loader) {
        super(activity, activity.draws, activity.drawAdapter, loader, "result");
    }

    /**
     * Fills only id, name, open time and open result, so the other fields stay null; a row missing
     * any of these four keys throws JSONException.
     */
    @Override
    public Object item(JSONObject row) throws JSONException {
        GameItem draw = new GameItem();
        draw.gameId = row.getString("game_id");
        draw.gameName = row.getString("game_name");
        draw.openTime = row.getString("open_time");
        draw.openResult = row.getString("open_result");
        return draw;
    }
}
