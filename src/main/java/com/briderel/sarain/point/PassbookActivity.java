/*
 * Shows a paged passbook list. onCreate first applies the saved language to the default locale and
 * the resource configuration, then checks the layout's required views, builds a PassbookBinding,
 * sets up the adapter over historyList, and wires four PassbookClickListener instances to back,
 * rotation, next and previous. loadPassbook, which onStart calls, shows a loader and enqueues a
 * signed passbookHistory request for the page at offset; onStop cancels the stored call when it
 * has been started. offset, pageSize and call are the state the page request reads and writes.
 */
package com.briderel.sarain.point;

import app.helper.BidHelper;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import views.ViewUtils;

import app.callback.ItemAdapter;

import app.util.PrefsHelper;

import app.json.JsonResponseBody;

import java.util.ArrayList;
import java.util.Locale;

import app.bank.LoadingDialog;
import app.bank.PassbookClickListener;
import app.bank.PassbookCallback;

import app.api.ApiClient;

import retrofit2.Call;

import layouts.PassbookBinding;

public class PassbookActivity extends BaseActivity {
    /**
     * List the adapter is built over; final, so the field keeps the reference the adapter was
     * given.
     */
    public final ArrayList historyList = new ArrayList<>();
    public PassbookBinding binding;
    public ItemAdapter adapter;
    /**
     * Request from the most recent loadPassbook; null until the first one, so onStop only ever
     * sees the latest call.
     */
    public Call call;

    /**
     * Sent as the start value of each page request; starts at 0 for the first page.
     */
    public int offset = 0;
    public boolean isPortrait = true;
    /**
     * Sent as the end value of each request, so every request asks for the same count and not
     * offset plus size.
     */
    public final int pageSize = 25;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String languageToLoad = PrefsHelper.getStringPref(this, "language");
        PrefsHelper.saveStringPref(this, "language", languageToLoad);

        // The locale is set before setContentView so resources loaded during inflation use the
        // saved language.
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Updates the resource configuration in place so strings read from these resources
        // afterward follow the chosen locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        setContentView(R.layout.activity_passbook);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflated separately; its views are checked below and the root then becomes the content
        // view.
        View root = getLayoutInflater().inflate(R.layout.activity_passbook, null, false);
        // Changed to each ID just before that lookup, so on failure it names the first absent
        // view; e.g. if nextbtn is absent, every earlier check passes and the throw reports
        // nextbtn.
        int missingId = R.id.backicon;
        ImageView backIcon = (ImageView) ViewUtils.findChildViewById(root, R.id.backicon);
        if (backIcon != null) {
            missingId = R.id.bottombar;
            LinearLayout bottomBar = (LinearLayout) ViewUtils.findChildViewById(root, R.id.bottombar);
            if (bottomBar != null) {
                missingId = R.id.chartlay;
                RelativeLayout chartLayout = (RelativeLayout) ViewUtils.findChildViewById(root, R.id.chartlay);
                if (chartLayout != null) {
                    missingId = R.id.historyRecycle;
                    RecyclerView historyRecycle = (RecyclerView) ViewUtils.findChildViewById(root, R.id.historyRecycle);
                    if (historyRecycle != null) {
                        missingId = R.id.imgrotation;
                        ImageView rotationImage = (ImageView) ViewUtils.findChildViewById(root, R.id.imgrotation);
                        if (rotationImage != null) {
                            missingId = R.id.nextbtn;
                            LinearLayout nextButton = (LinearLayout) ViewUtils.findChildViewById(root, R.id.nextbtn);
                            if (nextButton != null) {
                                missingId = R.id.previousbtn;
                                LinearLayout previousButton = (LinearLayout) ViewUtils.findChildViewById(root, R.id.previousbtn);
                                if (previousButton != null) {
                                    missingId = R.id.sreenrotation;
                                    RelativeLayout screenRotation = (RelativeLayout) ViewUtils.findChildViewById(root, R.id.sreenrotation);
                                    if (screenRotation != null) {
                                        missingId = R.id.toolbar;
                                        RelativeLayout toolbar = (RelativeLayout) ViewUtils.findChildViewById(root, R.id.toolbar);
                                        if (toolbar != null) {
                                            // Throws ClassCastException if the inflated root is
                                            // not a ConstraintLayout.
                                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                                            binding = new PassbookBinding(rootLayout, backIcon, bottomBar, chartLayout,
                                                    historyRecycle, rotationImage, nextButton, previousButton,
                                                    screenRotation, toolbar);
                                            setContentView(rootLayout);

                                            binding.historyRecycle.setLayoutManager(new LinearLayoutManager(this));
                                            adapter = new ItemAdapter(this, historyList, 10);
                                            binding.historyRecycle.setAdapter(adapter);

                                            // One listener class serves all four controls, with 0
                                            // to 3 given to back, rotation, next and previous, in
                                            // that order.
                                            binding.backIcon.setOnClickListener(new PassbookClickListener(this, 0));
                                            binding.screenRotation.setOnClickListener(new PassbookClickListener(this, 1));
                                            binding.nextButton.setOnClickListener(new PassbookClickListener(this, 2));
                                            binding.previousButton.setOnClickListener(new PassbookClickListener(this, 3));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId identifies
        // which view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Builds and enqueues one page request for the current offset; because it overwrites call, a
     * request still pending from an earlier call is no longer what onStop cancels.
     */
    public final void loadPassbook() {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showLoader(this);

        JsonResponseBody json = BidHelper.newBody("env_type", "Prod");
        json.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        json.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        // putNumber sends offset and pageSize as numbers; e.g. with offset 25 the body carries
        // start 25 and end 25.
        json.putNumber("start",offset);
        json.putNumber("end",pageSize);
        // The signature covers this string, so start and end must already be in json before it is
        // produced.
        String jsonString = json.toString();
        long divisor = 1000L;
        String timestamp = BidHelper.timestamp(divisor);
        // The same timestamp is signed and sent, so both come from this one value.
        String signature = RequestSigner.sign(timestamp, jsonString);
        call = ApiClient.getInstance(this).service.passbookHistory(timestamp, signature, json);
        // Asynchronous; PassbookCallback is given this activity and the loader for when the page
        // arrives.
        call.enqueue(new PassbookCallback(this, loadingDialog));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Skips a null or never-enqueued call; a cancelled Retrofit call reports onFailure to its
        // callback.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on each start, so returning to the screen reloads the page at the current offset.
        loadPassbook();
    }

}
