/*
 * Shows a list dialog of support questions, then serves as the Retrofit callback for the ticket it
 * creates. show must run first, because it stores the activity and the dialog that createTicket
 * and the callbacks use. A pick closes the list, opens a loader, and sends a signed create-ticket
 * request with the question's id and its title as the first message. A "true" reply opens
 * ChatActivity with the new ticket_id.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.briderel.sarain.R;
import com.briderel.sarain.apppages.ChatActivity;
import com.briderel.sarain.dashbord.MainActivity;
import com.briderel.sarain.utils.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.api.ApiClient;
import app.bank.LoadingDialog;
import app.callback.SupportQuestion;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.util.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the support questions. Picking one opens a ticket with it and then the ticket's chat.
 */
public final class TicketDialog implements Callback<JsonResponseBody> {
    public MainActivity activity;
    public Dialog dialog;
    public LoadingDialog loader;

    public final void show(MainActivity activity, ArrayList<SupportQuestion> questions) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.ticket_dialog);
        // Titles are added in the same order as questions, so a clicked position indexes the
        // matching question.
        ArrayList<String> titles = new ArrayList<>();
        for (SupportQuestion question : questions) {
            titles.add(question.title);
        }
        ListView list = dialog.findViewById(R.id.ticket_questions);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> createTicket(questions.get(position)));
        dialog.show();
    }

    public final void createTicket(SupportQuestion question) {
        dialog.dismiss();
        // A new loader for each request; onResponse and onFailure close whichever one this field
        // holds.
        loader = new LoadingDialog();
        loader.showLoader(activity);
        JsonResponseBody params = BidHelper.newBody("env_type", "Prod");
        params.put("app_key", PrefsHelper.getStringPref(activity, "appKey"));
        params.put("unique_token", PrefsHelper.getStringPref(activity, "uniqueToken"));
        params.put("ques_id", question.id);
        params.put("message", question.title);
        String timestamp = BidHelper.timestamp(1000L);
        // The signature covers params.toString(), so every field is put before signing.
        String signature = RequestSigner.sign(timestamp, params.toString());
        ApiClient.getInstance(activity).service.createTicket(timestamp, signature, params).enqueue(this);
    }

    @Override
    public final void onResponse(Call<JsonResponseBody> call, Response<JsonResponseBody> response) {
        loader.dismiss();
        // A null body only closes the loader.
        if (response.body() == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response.body().toString());
            // Any other status ends here with no message, and the list dialog is already gone.
            if (json.getString("status").equals("true")) {
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("ticketId", json.getString("ticket_id"));
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onFailure(Call<JsonResponseBody> call, Throwable t) {
        loader.dismiss();
    }
}
