/*
 * Shows a list of how-to-play languages, fetched once when the screen is created. The adapter is
 * bound to languageList up front. A signed request is then sent, and HowtoPlyCallback, given this
 * activity and the loader, fills that list from the reply.
 */
package com.briderel.sarain;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.api.ApiClient;
import app.bank.LoadingDialog;
import app.callback.ItemAdapter;
import app.handlers.HowtoPlyCallback;
import app.helper.BidHelper;
import app.util.PrefsHelper;

import app.json.JsonResponseBody;

import java.util.ArrayList;

/**
 * Lists the how-to-play languages once; a row opens VideosActivity for that language.
 */
public class HowtoPlyActivity extends BaseActivity {
    /**
     * The same list object is shared with the adapter, so filling it and notifying the adapter
     * updates the screen without a new adapter.
     */
    public final ArrayList languageList = new ArrayList<>();
    public ItemAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_howto_ply);

        ImageView backIcon = findViewById(R.id.backicon);
        RecyclerView langRecycler = findViewById(R.id.langRecycler);
        backIcon.setOnClickListener(v -> finish());

        langRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Type 2 tells ItemAdapter which kind of row to build for these items.
        adapter = new ItemAdapter(this, languageList, 2);
        langRecycler.setAdapter(adapter);

        LoadingDialog loadingDialog = new LoadingDialog();
        // Shown before the request and handed to the callback to close.
        loadingDialog.showLoader(this);
        JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
        requestData.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        requestData.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        String body = requestData.toString();
        String timestamp = BidHelper.timestamp(1000L);
        // Signed over the body string built just above, so the payload is complete before this.
        String calculatedSignature = RequestSigner.sign(timestamp, body);
        ApiClient.getInstance(this).service.getHowToPlay(timestamp, calculatedSignature, requestData).enqueue(new HowtoPlyCallback(this, loadingDialog));
    }
}
