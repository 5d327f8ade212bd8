/*
 * Lists the videos for one language. onCreate reads the "langname" extra and binds an ItemAdapter
 * in mode 3 to the videos list. onStart shows a loading dialog and sends a signed
 * getLanguageVideos request for that language, handing the activity and the dialog to
 * VideosCallback. Because onStart runs each time the screen becomes visible, the loader and the
 * request repeat on every return to it.
 */
package com.briderel.sarain.apppages;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.bank.LoadingDialog;
import app.callback.ItemAdapter;
import app.callback.VideosCallback;
import app.helper.BidHelper;
import app.api.ApiClient;
import app.util.PrefsHelper;

import app.json.JsonResponseBody;

import java.util.ArrayList;

public class VideosActivity extends BaseActivity {

    public ImageView backIcon;
    public TextView headlineText;
    public RecyclerView videoList;
    /**
     * Final so the list reference given to videoAdapter stays the same.
     */
    public final ArrayList videos = new ArrayList<>();
    public ItemAdapter videoAdapter;


    public String languageName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_videos);

        backIcon = findViewById(R.id.backicon);
        headlineText = findViewById(R.id.headline);
        videoList = findViewById(R.id.langRecycler);

        // A TextView set to marquee ellipsizing only scrolls while selected, which this call turns
        // on.
        headlineText.setSelected(true);


        languageName = getIntent().getStringExtra("langname");

        // Toolbar back button
        backIcon.setOnClickListener(v -> finish());

        // RecyclerView setup
        videoList.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new ItemAdapter(this, videos, 3);
        videoList.setAdapter(videoAdapter);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // A new dialog is made on each start; once onStart returns, VideosCallback is the only
        // holder of it.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showLoader(VideosActivity.this);
        JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
        requestData.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        requestData.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        // languageName is set in onCreate, which always runs before onStart, so the extra has
        // already been read here.
        requestData.put("langname", languageName);
        String body = requestData.toString();
        String timestamp = BidHelper.timestamp(1000L);
        String calculatedSignature = RequestSigner.sign(timestamp,  body);
        ApiClient.getInstance(this).service.getLanguageVideos(timestamp, calculatedSignature, requestData).enqueue(new VideosCallback(VideosActivity.this, loadingDialog));

    }

    /**
     * Does nothing beyond the base class; the request sent in onStart is not cancelled here.
     */
    @Override
    public final void onPause() {
        super.onPause();

    }
}
