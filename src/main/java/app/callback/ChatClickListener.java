/*
 * Handles the chat screen's two buttons and the reply to a sent message. Mode 0 closes
 * ChatActivity. Mode 1 signs and posts the trimmed input as a ticket message, with this same
 * object receiving the reply. Only a "true" status clears the input and calls loadMessages, so on
 * any failure the typed text stays for another attempt.
 */
package app.callback;

import android.view.View;

import com.briderel.sarain.apppages.ChatActivity;
import com.briderel.sarain.utils.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.util.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mode 0 goes back. Mode 1 sends the typed message to the ticket and, once the server has it,
 * clears the input and reloads the messages.
 */
public final class ChatClickListener implements View.OnClickListener, Callback<JsonResponseBody> {
    public final int mode;
    public final ChatActivity activity;

    public ChatClickListener(ChatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // Trimming makes a whitespace-only input count as empty, and then nothing is sent.
                String message = activity.messageInput.getText().toString().trim();
                if (message.equals("")) {
                    return;
                }
                JsonResponseBody params = BidHelper.newBody("env_type", "Prod");
                params.put("app_key", PrefsHelper.getStringPref(activity, "appKey"));
                params.put("unique_token", PrefsHelper.getStringPref(activity, "uniqueToken"));
                params.put("ticket_id", activity.ticketId);
                params.put("message", message);
                String timestamp = BidHelper.timestamp(1000L);
                String signature = RequestSigner.sign(timestamp, params.toString());
                // This listener is also the Callback, so the reply reaches the same activity that
                // sent it.
                ApiClient.getInstance(activity).service.sendTicketMessage(timestamp, signature, params).enqueue(this);
                break;
        }
    }

    @Override
    public final void onResponse(Call<JsonResponseBody> call, Response<JsonResponseBody> response) {
        // A null body (non-success status) returns silently and leaves the typed text in place.
        if (response.body() == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response.body().toString());
            if (json.getString("status").equals("true")) {
                activity.messageInput.setText("");
                activity.loadMessages();
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON or lacks "status" is rethrown unchecked on the main
            // thread instead of being ignored.
            throw new RuntimeException(e);
        }
    }

    /**
     * On network failure nothing happens, and the message remains in the input.
     */
    @Override
    public final void onFailure(Call<JsonResponseBody> call, Throwable t) {
    }
}
