/*
 * Applies the deposit-settings reply to AddPointFragment's three payment buttons. The 0/1 flags
 * are stored on the fragment and each button is shown or hidden from its flag. A null body or
 * malformed JSON goes to onFailure, which does nothing, so the buttons stay hidden as the fragment
 * left them.
 */
package app.bank;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.json.JsonResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets which deposit buttons AddPointFragment offers ("1" shown) and applies it to the buttons,
 * which the fragment hid before this answer came. Failures are ignored.
 */
public final class DepositSettingsCallback implements Callback {
    public final AddPointFragment fragment;

    public DepositSettingsCallback(AddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject json = new JSONObject(((JsonResponseBody) response.body()).toString());
            if (json.getString("status").equals("true")) {
                // Any value other than "1", such as "0" or "2", maps to 0 and hides the button.
                // Example: upi_status "1" with gateway_status "0" shows addButton and hides
                // gatewayButton.
                fragment.showAddButton = json.getString("upi_status").equals("1") ? 1 : 0;
                fragment.showGatewayButton = json.getString("gateway_status").equals("1") ? 1 : 0;
                fragment.showGatewayImbButton = json.getString("imb_status").equals("1") ? 1 : 0;
                // The views are touched directly. This is allowed because ApiClient's callback
                // executor posts to the main looper, so onResponse runs on the UI thread.
                fragment.addButton.setVisibility(fragment.showAddButton == 0 ? View.GONE : View.VISIBLE);
                fragment.gatewayButton.setVisibility(fragment.showGatewayButton == 0 ? View.GONE : View.VISIBLE);
                fragment.gatewayImbButton.setVisibility(fragment.showGatewayImbButton == 0 ? View.GONE : View.VISIBLE);
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
