/*
 * Handles the change-MPIN reply. It dismisses the loader, stores the submitted pin under the
 * "mPin" preference only when status is "true", then shows the server's msg in a StatusDialog for
 * both outcomes. A listener is attached after the dialog is shown. Failures, including a missing
 * body or unparsable JSON, only dismiss the loader.
 */
package app.login;

import app.dialogs.StatusDialog;

import app.bank.LoadingDialog;
import app.util.PrefsHelper;
import app.ui.StatusAlertListener;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangeMpinCallback implements Callback {
    public final ChangeMpinFragment fragment;
    public final LoadingDialog loader;
    public final String pin;

    @Override
    public final void onResponse(Call call, Response response) {
        this.loader.dismiss();
        // With no body, onFailure runs, which dismisses the loader again and shows nothing.
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject json = new JSONObject(((JsonObject) response.body()).toString());
            if (json.getString("status").equals("true")) {
                // The saved pin is the one passed to the constructor, so it must be the value that
                // was sent in the request.
                PrefsHelper.saveStringPref(fragment.requireActivity(), "mPin", pin);
            }
            // The status string goes to the dialog alongside the message, so one dialog serves
            // success and failure.
            StatusDialog alert = new StatusDialog(json.getString("msg").toString(), json.getString("status"));
            alert.show(fragment.requireActivity());
            alert.listener = new StatusAlertListener(this, 24, alert);
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    public ChangeMpinCallback(ChangeMpinFragment fragment, LoadingDialog loadingDialog, String pin) {
        this.fragment = fragment;
        this.loader = loadingDialog;
        this.pin = pin;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        this.loader.dismiss();
    }
}
