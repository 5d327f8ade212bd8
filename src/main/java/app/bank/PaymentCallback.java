/*
 * Handles the server reply for adding points from AddPointFragment. On status "true" it clears the
 * amount field and opens the payment_url of the order passed in at construction with a VIEW
 * intent. On any other status it only re-enables the add button. The loading dialog is dismissed
 * and the button re-enabled on the success and failure paths, and null bodies and JSON errors are
 * routed to onFailure.
 */
package app.bank;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.json.JsonResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentCallback implements Callback {
    public final AddPointFragment fragment;
    public final LoadingDialog dialog;
    /**
     * Order JSON supplied by the caller; only its payment_url is read here.
     */
    public final JSONObject order;

    public PaymentCallback(AddPointFragment fragment, LoadingDialog dialog, JSONObject order) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.order = order;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Dismissed first; on error paths onFailure repeats the dismiss and also re-enables the
        // button.
        dialog.dismiss();
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

        try {
            JsonResponseBody rawResponse = (JsonResponseBody)response.body();
            JSONObject result = new JSONObject(rawResponse.toString());
            boolean resultStatus = result.getString("status").equals("true");
            AddPointFragment fragmentRef = this.fragment;

            String paymentUrl;
            if (resultStatus) {
                fragmentRef.amountInput.setText("");
                // The URL comes from the order given at construction, not from the response. A
                // missing payment_url throws.
                paymentUrl = this.order.getString("payment_url");
                // The VIEW action hands the URL to whichever installed app handles it, so the
                // payment leaves this app's screens.
                final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(paymentUrl));
                fragmentRef.startActivity(intent);
            }

            // Re-enabled after a parsed response of either status, and also in onFailure, which a
            // parse error goes to.
            fragmentRef.addButton.setEnabled(true);
         } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        dialog.dismiss();
        fragment.addButton.setEnabled(true);
    }
}
