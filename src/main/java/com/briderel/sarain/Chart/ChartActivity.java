/*
 * Shows one chart page in a full-screen WebView. onCreate reads the "chrturl" and "chartname"
 * extras and puts the name in the headline. It loads the URL only when the URL is not empty and
 * the network check reports a connection; otherwise it shows a long Snackbar.
 */
package com.briderel.sarain.Chart;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.AppUtils;
import com.briderel.sarain.utils.BaseActivity;

import com.google.android.material.snackbar.Snackbar;

public class ChartActivity extends BaseActivity {

    public ImageView backIcon;
    public WebView chartWebView;
    public TextView titleText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_chart);
        chartWebView = findViewById(R.id.chartlay);
        titleText = findViewById(R.id.headline);
        backIcon = findViewById(R.id.backicon);

        String chartUrl = getIntent().getStringExtra("chrturl");
        String chartName = getIntent().getStringExtra("chartname");

        titleText.setText(chartName);

        // An empty URL skips both the load and the Snackbar, leaving the WebView blank with only
        // the back icon wired.
        if (!chartUrl.equals("")) {

            AppUtils.context = getApplicationContext();

            if (AppUtils.networkChecker.isConnected())
            {

                // This is the same view as chartWebView, found again by the same id.
                WebView webView = findViewById(R.id.chartlay);
                webView.loadUrl(chartUrl);
            }
            else {
                Snackbar.make(chartWebView, "Network Not Available", Snackbar.LENGTH_LONG).show();
            }
        }

        backIcon.setOnClickListener(v -> finish());
    }
}
