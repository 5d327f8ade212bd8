package app.handlers;

import com.briderel.sarain.ContactUsActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContactInfoCallback implements Callback {
    public final ContactUsActivity activity;

    public ContactInfoCallback(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ContactUsActivity activity = this.activity;
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject jsonObject = new JSONObject(((JsonObject) response.body()).toString());
            // Fields change only when status is exactly "true". The keys are read one at a time,
            // so a missing later key leaves the earlier fields already updated before the
            // failure path is taken.
            if (jsonObject.getString("status").equals("true")) {
                activity.mobileText.setText(jsonObject.getString("mobile_1"));
                activity.mobileNumber = jsonObject.getString("mobile_1");
                activity.whatsappNumber = jsonObject.getString("whatsapp_no");
                activity.emailAddress = jsonObject.getString("email_1");
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    /**
     * A failed request leaves the screen's current values unchanged.
     */
    @Override
    public final void onFailure(Call call, Throwable e) {
    }
}
