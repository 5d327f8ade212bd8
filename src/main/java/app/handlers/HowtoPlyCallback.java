/*
 * Loads the language list for the how-to-play screen from a JSON reply and reports failures
 * through a StatusDialog. onResponse parses the body once: status "true" appends one LanguageItem
 * per entry of "content" to the activity's languageList and refreshes its adapter, status "false"
 * shows the server's "msg" in a dialog, and any other status changes nothing. Each of these paths
 * ends by dismissing the shared loader. A null body or a JSONException is routed to onFailure,
 * which dismisses the loader and shows a generic error dialog instead.
 */
package app.handlers;

import app.dialogs.StatusDialog;

import com.briderel.sarain.HowtoPlyActivity;
import com.briderel.sarain.R;

import app.ui.StatusAlertListener;

import app.callback.LanguageItem;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.bank.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HowtoPlyCallback implements Callback {
    public final HowtoPlyActivity activity;
    public final LoadingDialog loader;

    public HowtoPlyCallback(HowtoPlyActivity activity, LoadingDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        JSONObject jsonObject;
        boolean success;
        LoadingDialog loadingDialog;
        HowtoPlyActivity activity;
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            jsonObject = new JSONObject(((JsonObject) response.body()).toString());
            success = jsonObject.getString("status").equals("true");
            loadingDialog = this.loader;
            activity = this.activity;
            if (success) {
                JSONArray contentArray = jsonObject.getJSONArray("content");
                // Entries are appended without clearing the list first, so a second successful
                // reply adds the same languages again.
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject languageJson = contentArray.getJSONObject(i);
                    LanguageItem languageItem = new LanguageItem();
                    languageItem.englishName = languageJson.getString("language_eng");
                    languageItem.originalName = languageJson.getString("lenguage_org");
                    languageItem.id = languageJson.getString("id");
                    activity.languageList.add(languageItem);
                }
                activity.adapter.notifyDataSetChanged();
                loadingDialog.dismiss();
            }
        } catch (JSONException e) {
            onFailure(call, e);
            return;
        }
        // This second step runs only after the first parse succeeded, so jsonObject, loadingDialog
        // and activity are always set here.
        try {
            if (jsonObject.getString("status").equals("false")) {
                StatusDialog alert = new StatusDialog(jsonObject.getString("msg"),jsonObject.getString("status"));
                alert.show(activity);
                // The listener is attached after show(), with the same code 19 that onFailure
                // passes to StatusAlertListener.
                alert.listener = new LoadingDialog(this, alert, 19);
            }
        } catch (JSONException e) {
            onFailure(call, e);
            return;
        }
        loadingDialog.dismiss();
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        this.loader.dismiss();
        HowtoPlyActivity activity = this.activity;
        StatusDialog alert = new StatusDialog(activity.getString(R.string.unable_to_load_data), "false");
        alert.show(activity);
        alert.listener = new StatusAlertListener(this, 19, alert);
    }
}
