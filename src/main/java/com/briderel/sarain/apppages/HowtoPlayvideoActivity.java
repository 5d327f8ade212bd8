/*
 * Full-screen page that loads a URL from the intent into a WebView with JavaScript enabled; the
 * back icon just finishes the activity.
 */
package com.briderel.sarain.apppages;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.BaseActivity;

/**
 * Plays the how-to video given in the "videolink" extra in a WebView.
 */
public class HowtoPlayvideoActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_howto_play_video);

        ImageView backIcon = findViewById(R.id.backicon);
        WebView videoWebView = findViewById(R.id.videoweb);
        backIcon.setOnClickListener(v -> finish());

        videoWebView.getSettings().setJavaScriptEnabled(true);
        // The URL is taken directly from the caller's extra, with no check in this class.
        videoWebView.loadUrl(getIntent().getStringExtra("videolink"));
    }
}
