/*
 * Receives a chat ticket's messages. On a "true" reply it rebuilds ChatActivity.messages from each
 * row's message, sender and insert_date, refreshes the adapter and scrolls to the newest message.
 * It writes directly into the activity's public list, adapter and RecyclerView, so all three must
 * belong to the same screen.
 */
package app.callback;

import com.briderel.sarain.apppages.ChatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.json.JsonResponseBody;
import app.model.ChatMessage;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replaces the chat's messages with the ticket's "messages". The 15 s poll sends the same request
 * again, so a failure is ignored.
 */
public final class MessagesCallback implements Callback {
    public final ChatActivity activity;

    public MessagesCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject json = new JSONObject(((JsonResponseBody) response.body()).toString());
            if (json.getString("status").equals("true")) {
                JSONArray messages = json.getJSONArray("messages");
                // The list is rebuilt from scratch on every reply rather than appended to, so
                // repeated polls never duplicate messages.
                activity.messages.clear();
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject row = messages.getJSONObject(i);
                    ChatMessage message = new ChatMessage();
                    message.message = row.getString("message");
                    message.sender = row.getString("sender");
                    message.date = row.getString("insert_date");
                    activity.messages.add(message);
                }
                // The adapter is created after the first request is sent, so an early answer can
                // find it missing.
                if (activity.messageAdapter != null) {
                    activity.messageAdapter.notifyDataSetChanged();
                    // The emptiness check keeps this from scrolling to position -1.
                    if (!activity.messages.isEmpty()) {
                        activity.messageList.scrollToPosition(activity.messages.size() - 1);
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed reply is dropped silently, the same way as a network failure.
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
