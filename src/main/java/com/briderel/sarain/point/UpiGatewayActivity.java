/*
 * Opens a payment page inside a WebView by POSTing the order ID, the stored mobile number and the
 * amount from the intent to GameStateHolder.PAYMENT_URL. A PaymentWebViewClient, given the order
 * ID and the warning text view, handles page events; ImbPaymentActivity uses the same client with
 * 1 where this passes 0.
 */
package com.briderel.sarain.point;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.config.GameStateHolder;

import com.briderel.sarain.R;

import ui.CompatActivity;

import app.util.PrefsHelper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.bank.PaymentWebViewClient;

public class UpiGatewayActivity extends CompatActivity {
    public WebView webView;
    public TextView warningText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi_gateway);

        warningText = findViewById(R.id.textwarning);
        webView = findViewById(R.id.webview);

        // Enable JavaScript
        webView.getSettings().setJavaScriptEnabled(true);


        // Get amount and order ID from intent
        String amount = getIntent().getStringExtra("point");
        // Both extras come from the launching intent; the amount is read from the key "point".
        String orderId = getIntent().getStringExtra("orderid");

        // Enable Mixed Content Mode for HTTP and HTTPS
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Request headers (not passed to the WebView)
        String authToken = "your_token_here";
        String customHeaderKey = "Custom-Header";
        String customHeaderValue = "value";
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + authToken);
        headers.put(customHeaderKey, customHeaderValue);



        // Post order details to the payment URL
        String url = GameStateHolder.PAYMENT_URL;
        // Built as a form-style body of three key-value pairs joined by ampersands.
        String postData = "orderId=" + orderId +
                "&mobile=" + PrefsHelper.getStringPref(this, "usermobile")
                + "&amount=" + amount;
        // postUrl sends the UTF-8 bytes of postData as the request body.
        webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));

        // Set WebViewClient
        webView.setWebViewClient(new PaymentWebViewClient(this, orderId, warningText, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

}
