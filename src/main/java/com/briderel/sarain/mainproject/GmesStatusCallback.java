/*
 * Handles the game-status reply for GmesActivity. It stores game_status into the activity, then
 * shows the open or close layout and sets the title to match. The loader is dismissed after the UI
 * update, or in onFailure when the body is missing or the JSON cannot be read. The listeners later
 * pass this gameStatus on as the gameStus extra.
 */
package com.briderel.sarain.mainproject;

import android.view.View;

import app.bank.LoadingDialog;
import com.briderel.sarain.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GmesStatusCallback implements Callback {
    public final GmesActivity activity;
    public final LoadingDialog loader;

    public GmesStatusCallback(GmesActivity activity, LoadingDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject json = new JSONObject(response.body().toString());
            boolean hasStatus = json.has("status");
            // With no status key, game_status is read without any check. With a status that is not
            // "true", gameStatus keeps its earlier value.
            if (!hasStatus) {
                activity.gameStatus = json.getString("game_status");
            } else {
                if (json.getString("status").equals("true")) {
                    activity.gameStatus = json.getString("game_status");
                }
            }

            // "1" shows only the open layout and "2" only the close layout; any other value leaves
            // visibility and the title as they were. The title is gameName, a space, then the
            // open_game or close_game string.
            if (activity.gameStatus.equals("1")) {
                activity.openGameLayout.setVisibility(View.VISIBLE);
                activity.closeGameLayout.setVisibility(View.GONE);
                activity.titleText.setText(activity.gameData.gameName + " " + activity.getResources().getString(R.string.open_game));
            }
            if (activity.gameStatus.equals("2")) {
                activity.openGameLayout.setVisibility(View.GONE);
                activity.closeGameLayout.setVisibility(View.VISIBLE);
                activity.titleText.setText(activity.gameData.gameName + " " + activity.getResources().getString(R.string.close_game));
            }
            // Reached only when parsing succeeded; a missing game_status key throws first and is
            // routed to onFailure.
            loader.dismiss();
        } catch (JSONException exception) {
            onFailure(call, exception);
        }

    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Dismissing here keeps the loader from staying up after a failed request.
        loader.dismiss();
    }
}
