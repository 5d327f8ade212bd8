/*
 * Handles the reply to a point-order request. On status "true" it clears the amount field and
 * opens UpiGatewayActivity with the order id and the amount scaled to hundredths. The add button
 * is re-enabled on every outcome, and an empty body or bad JSON goes to onFailure, which shows
 * nothing to the user.
 */
package app.bank;

import android.content.Intent;

import com.briderel.sarain.point.UpiGatewayActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.json.JsonResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PointOrderCallback implements Callback<JsonResponseBody> {
    public final AddPointFragment fragment;
    public final LoadingDialog loader;
    public final String point;
    public final String orderId;

    public PointOrderCallback(AddPointFragment fragment, LoadingDialog loader, String point, String orderId) {
        this.fragment = fragment;
        this.loader = loader;
        this.point = point;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(Call<JsonResponseBody> call, Response<JsonResponseBody> response) {
        loader.dismiss();
        // A null body, as on an HTTP error, is routed to onFailure with the status code.
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            JSONObject json = new JSONObject(response.body().toString());
            if (json.getString("status").equals("true")) {
                fragment.amountInput.setText("");
                Intent intent = new Intent(fragment.requireActivity(), UpiGatewayActivity.class);
                // Appending two zeros turns a point value of "250" into "25000".
                intent.putExtra("point", point + "" + "00");
                intent.putExtra("orderid", orderId);
                fragment.startActivity(intent);
            }
            // Runs whether or not status was "true", so a refused order still frees the button.
            fragment.addButton.setEnabled(true);
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<JsonResponseBody> call, Throwable t) {
        loader.dismiss();
        fragment.addButton.setEnabled(true);
    }
}
