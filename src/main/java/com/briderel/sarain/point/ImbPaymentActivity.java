package com.briderel.sarain.point;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.briderel.sarain.R;

import ui.CompatActivity;

import java.util.HashMap;

import app.bank.PaymentWebViewClient;

/**
 * Shows an external payment page in a WebView. The page address arrives in the "imburl" extra and
 * the order ID in "orderid".
 */
public class ImbPaymentActivity extends CompatActivity {
    public WebView webView;
    public TextView warningText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the UPI gateway layout, so that layout must keep the textwarning and webview IDs.
        setContentView(R.layout.activity_upi_gateway);

        warningText = findViewById(R.id.textwarning);
        webView = findViewById(R.id.webview);

        // Enable JavaScript
        webView.getSettings().setJavaScriptEnabled(true);


        // Get payment URL and order ID from intent
        String url = getIntent().getStringExtra("imburl");
        // The order ID goes to PaymentWebViewClient with mode 1. UpiGatewayActivity passes 0 to
        // the same client.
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


        // Load URL with GET method
        webView.loadUrl(url);

        // Set WebViewClient
        webView.setWebViewClient(new PaymentWebViewClient(this, orderId, warningText, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

}
