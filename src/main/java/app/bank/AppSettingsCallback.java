/*
 * Fills AddPointFragment's merchant UPI id and minimum and maximum deposit points from the
 * app-settings reply. A null body (HTTP error) or a JSON error is routed to onFailure, which does
 * nothing, so the fragment keeps whatever values it had.
 */
package app.bank;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.json.JsonResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gives AddPointFragment the merchant UPI id and the deposit limits. Failures are ignored.
 */
public final class AppSettingsCallback implements Callback {
    public final AddPointFragment fragment;

    public AppSettingsCallback(AddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A null body means a non-success status. It is wrapped as an IOException only so the
        // single onFailure path handles it.
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject json = new JSONObject(((JsonResponseBody) response.body()).toString());
            // Only the exact string "true" applies the settings. Any other status leaves the
            // fragment untouched.
            if (json.getString("status").equals("true")) {
                fragment.merchantVpa = json.getString("upi_id");
                fragment.minPoints = json.getInt("min_deposit");
                fragment.maxPoints = json.getInt("max_deposit");
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
