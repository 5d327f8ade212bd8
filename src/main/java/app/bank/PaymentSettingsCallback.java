/*
 * Copies the payment gateway's key pair, URL and API key from the payment-settings reply into
 * GameStateHolder, where AddPointClickListener reads them. Only a "true" status writes anything. A
 * null body or bad JSON goes to the empty onFailure, which leaves the previous static values in
 * place.
 */
package app.bank;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.config.GameStateHolder;
import app.json.JsonResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the payment gateway's key pair, URL and API key for AddPointClickListener. Failures are
 * ignored.
 */
public final class PaymentSettingsCallback implements Callback {
    public final AddPointFragment fragment;

    public PaymentSettingsCallback(AddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject json = new JSONObject(((JsonResponseBody) response.body()).toString());
            if (json.getString("status").equals("true")) {
                // These are static fields, so the values outlive the fragment and are seen by
                // every later reader until the next successful reply. A missing key throws after
                // the earlier fields are already written.
                GameStateHolder.gatewayKeyId = json.getString("key_id");
                GameStateHolder.gatewayKeySecret = json.getString("key_secret");
                GameStateHolder.gatewayUrl = json.getString("gateway_url");
                GameStateHolder.gatewayApiKey = json.getString("gateway_api_key");
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
