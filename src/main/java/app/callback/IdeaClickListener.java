/*
 * Handles the idea screen's buttons and receives the reply to the idea request. In mode 0 a click
 * reads and trims the typed idea, shows a loading dialog, builds a signed request and enqueues it
 * with this same object as the Retrofit callback. The loader field is set in onClick and read in
 * onResponse and onFailure, so those callbacks rely on onClick having run first. Any other mode
 * just finishes the activity.
 */
package app.callback;

import android.view.View;

import app.dialogs.StatusDialog;

import com.briderel.sarain.apppages.SublitIdeaActivity;
import com.briderel.sarain.utils.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.bank.LoadingDialog;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.util.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mode 0 sends the typed idea and shows the server's answer; any other mode goes back.
 */
public final class IdeaClickListener implements View.OnClickListener, Callback<JsonResponseBody> {
    public final int mode;
    public final SublitIdeaActivity activity;
    public LoadingDialog loader;

    public IdeaClickListener(SublitIdeaActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                String idea = activity.ideaInput.getText().toString().trim();
                // A blank or whitespace-only idea sends nothing and shows no loader.
                if (idea.equals("")) {
                    return;
                }
                loader = new LoadingDialog();
                loader.showLoader(activity);
                JsonResponseBody params = BidHelper.newBody("env_type", "Prod");
                params.put("app_key", PrefsHelper.getStringPref(activity, "appKey"));
                params.put("unique_token", PrefsHelper.getStringPref(activity, "uniqueToken"));
                params.put("idea", idea);
                String timestamp = BidHelper.timestamp(1000L);
                // The signature is computed from this timestamp and the exact JSON text of params,
                // so params must not change between here and the send.
                String signature = RequestSigner.sign(timestamp, params.toString());
                ApiClient.getInstance(activity).service.submitIdea(timestamp, signature, params).enqueue(this);
                break;
            default:
                activity.finish();
                break;
        }
    }

    @Override
    public final void onResponse(Call<JsonResponseBody> call, Response<JsonResponseBody> response) {
        // The loader is closed before the body check, so an empty reply still clears the screen
        // but shows no message.
        loader.dismiss();
        if (response.body() == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response.body().toString());
            // Only a "true" status clears the input; the dialog below shows msg for either status,
            // with the icon chosen by status.
            if (json.getString("status").equals("true")) {
                activity.ideaInput.setText("");
            }
            StatusDialog dialog = new StatusDialog(json.getString("msg"), json.getString("status"));
            dialog.show(activity);
            // OK closes the dialog; the text handed to the listener is ignored.
            dialog.listener = (data) -> dialog.dismiss();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onFailure(Call<JsonResponseBody> call, Throwable t) {
        loader.dismiss();
    }
}
