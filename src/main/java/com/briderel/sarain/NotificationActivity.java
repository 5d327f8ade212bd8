/*
 * Sets up the notices screen: a RecyclerView is bound to noticeList through ItemAdapter type 1.
 * One signed request follows, and NotificationCallback uses its reply to fill that same list,
 * receiving this activity and the loader opened here. On pause, any started call held in the call
 * field is cancelled.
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
import app.handlers.NotificationCallback;
import app.helper.BidHelper;
import app.util.PrefsHelper;

import app.json.JsonResponseBody;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Lists the notices; NotificationCallback refills noticeList.
 */
public class NotificationActivity extends BaseActivity {
    /**
     * Shared with the adapter, so the callback's changes to it show up once the adapter is
     * notified.
     */
    public final ArrayList noticeList = new ArrayList<>();
    public ItemAdapter adapter;
    public Call call;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_notification);

        ImageView backIcon = findViewById(R.id.backicon);
        RecyclerView noticeRecycler = findViewById(R.id.noticeRecycler);
        backIcon.setOnClickListener(v -> finish());

        noticeRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAdapter(this, noticeList, 1);
        noticeRecycler.setAdapter(adapter);

        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showLoader(this);
        JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
        requestData.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        requestData.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        String body = requestData.toString();
        String timestamp = BidHelper.timestamp(1000L);
        // The signature covers body, so requestData is complete before signing.
        String calculatedSignature = RequestSigner.sign(timestamp, body);
        ApiClient.getInstance(this).service.getNotices(timestamp, calculatedSignature, requestData).enqueue(new NotificationCallback(this, loadingDialog));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // isExecuted is true once a call has been enqueued or executed; a null field skips the
        // cancel.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }
}
