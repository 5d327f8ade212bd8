/*
 * Shows the latest bids for one market in a list. onCreate sets up the shared game_history layout
 * with the date row hidden and an ItemAdapter of type 11 over bidList. onStart sends a signed
 * request for the market in the market field. BidHistoryCallback gets the list, the adapter and
 * the loader, so all three are shared with it. market and title are non-final fields, read in
 * onStart and onCreate.
 */
package com.briderel.sarain.mainproject;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import java.util.ArrayList;

import app.api.ApiClient;
import app.bank.LoadingDialog;
import app.callback.ItemAdapter;
import app.helper.BidHelper;
import app.jackpot.listeners.BidHistoryCallback;
import app.json.JsonResponseBody;
import app.util.PrefsHelper;

/**
 * Main market bid history: the latest 50 bids, requested again on every start.
 * StarBitHistoryActivity is the same screen for the starline market.
 */
public class BitHistoeyActivity extends BaseActivity {
    /**
     * Sent as "market" on each onStart, so a change takes effect on the next start.
     */
    public String market = "main";
    public int title = R.string.main_bid_history;
    /**
     * A raw list, shared by reference with the adapter and the callback.
     */
    public final ArrayList bidList = new ArrayList();
    public TextView headline;
    public RecyclerView historyRecycler;
    public ItemAdapter historyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_history);
        headline = findViewById(R.id.headline);
        historyRecycler = findViewById(R.id.historyRecycle);
        // Passing an int makes setText treat title as a string resource id.
        headline.setText(title);
        findViewById(R.id.layoutdate).setVisibility(View.GONE);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new ItemAdapter(this, bidList, 11);
        historyRecycler.setAdapter(historyAdapter);
        findViewById(R.id.backicon).setOnClickListener(v -> finish());
    }

    @Override
    public void onStart() {
        // Runs every time the screen becomes visible, so each return shows a new loader and sends
        // a new request.
        super.onStart();
        LoadingDialog loader = new LoadingDialog();
        loader.showLoader(this);
        JsonResponseBody body = BidHelper.newBody("env_type", "Prod");
        body.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        body.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        body.put("market", market);
        // The range 0 to 50 is fixed; no further pages are requested here.
        body.putNumber("start", 0);
        body.putNumber("end", 50);
        String time = BidHelper.timestamp(1000L);
        String signature = RequestSigner.sign(time, body.toString());
        ApiClient.getInstance(this).service.getBidHistory(time, signature, body).enqueue(new BidHistoryCallback(this, bidList, historyAdapter, loader));
    }
}
