/*
 * Handles the Retrofit reply for Starline results: on success it refills the activity's results
 * list from the JSON body and refreshes the adapter, and on failure it closes the loader and shows
 * an error dialog. A missing body and JSON errors are both routed through onFailure.
 */
package app.starline;

import app.dialogs.StatusDialog;

import com.briderel.sarain.R;
import com.briderel.sarain.mainproject.StarlineResult;
import com.briderel.sarain.starline.StarlineResultActivity;

import app.bank.LoadingDialog;

import app.json.JsonResponseBody;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StarlineResultCallback implements Callback {
    public final StarlineResultActivity activity;
    public final LoadingDialog loader;

    public StarlineResultCallback(StarlineResultActivity activity, LoadingDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        loader.dismiss();
        final StatusDialog statusDialog = new StatusDialog(activity.getString(R.string.unable_to_load_data), "false");
        statusDialog.show(activity);
        statusDialog.listener = new ResultDialogListener(this, statusDialog, 0);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Retrofit gives a null body for a non-2xx reply, so a 500 becomes an IOException with
        // "HTTP 500" and is handled as a failure.
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        // Old results are cleared and the adapter told before parsing, so stale rows are gone even
        // if parsing fails.
        activity.results.clear();
        activity.resultAdapter.notifyDataSetChanged();
        try {
            JSONObject json = new JSONObject(((JsonResponseBody) response.body()).toString());
            if (json.getString("status").equals("true")) {
                JSONArray resultArray = json.getJSONArray("result");
                // Each element needs game_name and open_result; a missing key throws
                // JSONException, which goes to onFailure, and rows added before it stay in the
                // list.
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject item = resultArray.getJSONObject(i);
                    StarlineResult result = new StarlineResult();
                    result.gameName = item.getString("game_name");
                    result.openResult = item.getString("open_result");
                    activity.results.add(result);
                }
                activity.resultAdapter.notifyDataSetChanged();
                loader.dismiss();
            }
            if (json.getString("status").equals("false")) {
                final StatusDialog statusDialog = new StatusDialog(json.getString("msg"), json.getString("status"));
                statusDialog.show(activity);
                statusDialog.listener = new LoadingDialog(this, statusDialog, 2);
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
        loader.dismiss();
    }
}
