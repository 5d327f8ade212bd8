/*
 * Fills the notification screen's notice list from a JSON reply and reports problems with a
 * StatusDialog. onResponse first records the call on the activity. A null body or a JSONException
 * then goes to onFailure, which dismisses the shared loader and shows a generic error dialog.
 * Status "true" replaces the list with one NoticeItem per entry of "notices" and refreshes the
 * adapter, while status "false" shows the server's "msg" instead. Each path that parses ends with
 * the loader dismissed.
 */
package app.handlers;

import app.dialogs.StatusDialog;


import com.briderel.sarain.NotificationActivity;
import com.briderel.sarain.R;

import app.callback.NoticeItem;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;

import app.bank.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NotificationCallback implements Callback {
    public final NotificationActivity activity;
    public final LoadingDialog loader;

    public NotificationCallback(NotificationActivity activity, LoadingDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        boolean success;
        LoadingDialog loadingDialog;
        NotificationActivity activity = this.activity;
        // The call is stored before the body is checked, so the activity holds it even for a
        // failed reply.
        activity.call = call;
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject jsonObject = new JSONObject(((JsonObject) response.body()).toString());
            success = jsonObject.getString("status").equals("true");
            loadingDialog = this.loader;
            if (success) {
                JSONArray noticeArray = jsonObject.getJSONArray("notices");
                ArrayList noticeList = activity.noticeList;
                // Clearing first means a repeated load replaces the notices instead of adding
                // duplicates.
                noticeList.clear();
                for (int i = 0; i < noticeArray.length(); i++) {
                    JSONObject noticeJson = noticeArray.getJSONObject(i);
                    NoticeItem noticeItem = new NoticeItem();
                    // A notice without "notice_msg" or "notice_title" throws, and the list keeps
                    // the items added so far before onFailure runs.
                    noticeItem.message = noticeJson.getString("notice_msg");
                    noticeItem.title = noticeJson.getString("notice_title");
                    noticeList.add(noticeItem);
                }
                activity.adapter.notifyDataSetChanged();
                loadingDialog.dismiss();
            }
            if (jsonObject.getString("status").equals("false")) {
                StatusDialog alert = new StatusDialog(jsonObject.getString("msg"),jsonObject.getString("status"));
                alert.show(activity);
                alert.listener = new LoadingDialog(this, alert, 19);
            }
        } catch (JSONException e) {
            onFailure(call, e);
            return;
        }
        // Only reached when parsing succeeds. A JSONException goes to onFailure, which hides the
        // loader too.
        loadingDialog.dismiss();
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        this.loader.dismiss();
        NotificationActivity activity = this.activity;
        StatusDialog alert = new StatusDialog(activity.getString(R.string.unable_to_load_data), "false");
        alert.show(activity);
        // Unlike the "false" dialog, which passes 19, this one passes 20 to the LoadingDialog
        // listener.
        alert.listener = new LoadingDialog(this, alert, 20);
    }
}
