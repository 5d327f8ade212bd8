/*
 * Shows the fund-deposit history screen. onCreate verifies the layout's required views, builds an
 * ActivityHistoryBinding from them, and attaches an adapter over historyList plus a back-button
 * listener. Each onStart shows a loader and enqueues a signed fundDepositHistory request whose
 * FundDepositCallback receives the activity and the loader. onStop cancels the stored call when it
 * has been started.
 */
package com.briderel.sarain.point;

import app.helper.BidHelper;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.listener.DialogClickListener;

import app.callback.ItemAdapter;

import app.util.PrefsHelper;

import app.json.JsonResponseBody;

import binding.ActivityHistoryBinding;

import java.util.ArrayList;

import app.bank.FundDepositCallback;
import app.bank.LoadingDialog;

import app.api.ApiClient;

import retrofit2.Call;

import views.ViewUtils;

public class FundDepositHistory extends BaseActivity {
    /**
     * List the adapter is built over in onCreate; being final, the field keeps the same reference
     * the adapter received.
     */
    public final ArrayList historyList = new ArrayList<>();
    public ActivityHistoryBinding binding;
    public ItemAdapter adapter;
    /**
     * Request from the latest onStart; null before the first one and overwritten on each restart.
     */
    public Call call;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fund_deposit_history);

        // A second, separate inflation whose views are checked below and which then becomes the
        // content view.
        View root = getLayoutInflater().inflate(R.layout.activity_fund_deposit_history, null, false);
        // Tracks the ID being looked up; it is updated before each lookup, so if chartlay is the
        // first null result the exception names chartlay, not backicon.
        int missingId = R.id.backicon;
        ImageView backIcon = (ImageView) ViewUtils.findChildViewById(root, R.id.backicon);
        if (backIcon != null) {
            missingId = R.id.bottombar;
            // These presence checks for bottombar, chartlay and toolbar keep nothing, yet any of
            // them missing aborts creation.
            if (ViewUtils.findChildViewById(root, R.id.bottombar) != null) {
                missingId = R.id.chartlay;
                if (ViewUtils.findChildViewById(root, R.id.chartlay) != null) {
                    missingId = R.id.headline;
                    TextView headline = (TextView) ViewUtils.findChildViewById(root, R.id.headline);
                    if (headline != null) {
                        missingId = R.id.historyRecycle;
                        RecyclerView historyRecycle = (RecyclerView) ViewUtils.findChildViewById(root, R.id.historyRecycle);
                        if (historyRecycle != null) {
                            missingId = R.id.toolbar;
                            if (ViewUtils.findChildViewById(root, R.id.toolbar) != null) {
                                // Fails with ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                // Passes 1 as the last argument, where the bank-change and
                                // withdraw screens pass 0 and 2.
                                binding = new ActivityHistoryBinding(rootLayout, backIcon, headline, historyRecycle, 1);
                                setContentView(rootLayout);

                                // Make headline text scroll
                                binding.headline.setSelected(true);

                                // RecyclerView setup
                                binding.historyRecycle.setLayoutManager(new LinearLayoutManager(this));
                                adapter = new ItemAdapter(this, historyList, 8);
                                binding.historyRecycle.setAdapter(adapter);

                                binding.backIcon.setOnClickListener(new DialogClickListener(24, this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null, and the resource name makes the missing
        // view identifiable.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showLoader(this);

        JsonResponseBody json = BidHelper.newBody("env_type", "Prod");
        json.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        json.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        // The signature is computed over this string, so all fields must be put into json before
        // it is produced.
        String jsonString = json.toString();
        long divisor = 1000L;
        // The same timestamp value is signed and passed with the request; generating it twice
        // would break the pairing.
        String timestamp = BidHelper.timestamp(divisor);
        String signature = RequestSigner.sign(timestamp, jsonString);
        call = ApiClient.getInstance(this).service.fundDepositHistory(timestamp, signature, json);
        // Enqueued asynchronously; the callback is handed this activity and the loader for when
        // the result or failure comes back.
        call.enqueue(new FundDepositCallback(this, loadingDialog));

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Skips a null call or one never enqueued; a cancelled Retrofit call delivers onFailure to
        // its callback instead of a response.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }
}
