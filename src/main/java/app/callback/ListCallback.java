/*
 * Shared Retrofit callback for list screens. onResponse parses the body as JSON; on a "true"
 * status it clears the caller's list, adds one item per row of the array under key (each built by
 * the subclass's item()), and notifies the adapter. Missing bodies and JSON errors are sent to
 * onFailure, which closes the loader and shows the generic load error, so every path reaches one
 * loader.dismiss() call.
 */
package app.callback;

import android.app.Activity;

import app.dialogs.StatusDialog;

import com.briderel.sarain.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import app.bank.LoadingDialog;
import app.json.JsonResponseBody;
import androidx.recyclerview.widget.RecyclerView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Refills list from the array under key of a "true" reply and refreshes its adapter. A "false"
 * reply shows its msg, and a failed request or unreadable reply unable_to_load_data, each in a
 * status dialog. The subclasses turn one row of the array into a list item.
 */
public abstract class ListCallback implements Callback {
    public final Activity activity;
    public final ArrayList list;
    public final RecyclerView.Adapter<?> adapter;
    public final LoadingDialog loader;
    public final String key;

    public ListCallback(Activity activity, ArrayList list, RecyclerView.Adapter<?> adapter, LoadingDialog loader, String key) {
        this.activity = activity;
        this.list = list;
        this.adapter = adapter;
        this.loader = loader;
        this.key = key;
    }

    /**
     * The list item for one row of the array.
     */
    public abstract Object item(JSONObject row) throws JSONException;

    @Override
    public void onResponse(Call call, Response response) {
        // A missing body is treated as a failure; the HTTP code goes into the exception, but
        // onFailure does not show it.
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject json = new JSONObject(((JsonResponseBody) response.body()).toString());
            if (json.getString("status").equals("true")) {
                JSONArray rows = json.getJSONArray(key);
                // The list is cleared only after the array has been found, so a reply without key
                // throws first and keeps the old rows.
                list.clear();
                for (int i = 0; i < rows.length(); i++) {
                    list.add(item(rows.getJSONObject(i)));
                }
                adapter.notifyDataSetChanged();
            }
            // A status other than "true" or "false" changes nothing and shows nothing, but the
            // loader is still closed.
            if (json.getString("status").equals("false")) {
                StatusDialog dialog = new StatusDialog(json.getString("msg"), json.getString("status"));
                dialog.show(activity);
                dialog.listener = s -> dialog.dismiss();
            }
            loader.dismiss();
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        loader.dismiss();
        StatusDialog dialog = new StatusDialog(activity.getString(R.string.unable_to_load_data), "false");
        dialog.show(activity);
        dialog.listener = s -> dialog.dismiss();
    }
}
