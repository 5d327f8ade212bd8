/*
 * Shows the user's jackpot bid history one page at a time in a vertical list. loadHistory sends a
 * signed request with start set to page and end set to pageSize, and the history callback receives
 * this activity and the loading dialog. Click listeners built with indexes 0 to 3 handle the
 * filter, back, next and previous controls. The first load runs only when the network is
 * connected.
 */
package com.briderel.sarain.kingjackpot;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.AppUtils;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.bank.LoadingDialog;

import app.helper.BidHelper;

import app.callback.ItemAdapter;

import app.jackpot.listeners.BidHistoryCallback;
import app.jackpot.listeners.BidHistoryClickListener;

import app.json.JsonResponseBody;

import java.util.ArrayList;

import app.util.PrefsHelper;

import retrofit2.Call;

public class KingJackpotBidHistory extends BaseActivity {
   public ImageView backIcon;
   public LinearLayout filterLayout;
   public LinearLayout nextButton;
   public LinearLayout previousButton;
   public TextView headline;
   /**
    * Sent unchanged as end with every request.
    */
   public final int pageSize = 50;
   public RecyclerView historyRecycler;
   /**
    * Sent as start; nothing in this class changes it, so paging depends on whatever code updates
    * it before calling loadHistory.
    */
   public int page = 0;
   public ItemAdapter historyAdapter;
   /**
    * Given to the adapter at creation, so the adapter and the activity share this one list.
    */
   public final ArrayList bidList = new ArrayList();

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      this.setContentView(R.layout.activity_king_jackpot_bid_history);
      this.backIcon = this.findViewById(R.id.backicon);
      this.headline = this.findViewById(R.id.headline);
      this.historyRecycler = this.findViewById(R.id.historyRecycle);
      this.filterLayout = this.findViewById(R.id.filterlayout);
      this.previousButton = this.findViewById(R.id.previousbtn);
      this.nextButton = this.findViewById(R.id.nextbtn);
      this.historyAdapter = new ItemAdapter(this, bidList, 11);
      this.historyRecycler.setLayoutManager(new LinearLayoutManager(this));
      this.historyRecycler.setAdapter(this.historyAdapter);
      this.headline.setSelected(true);
      AppUtils.context = this.getApplicationContext();
      // Offline, no request is made, but the listeners below are still attached.
      if (AppUtils.networkChecker.isConnected()) {
         this.loadHistory();
      }

      this.filterLayout.setOnClickListener(new BidHistoryClickListener(this, 0));
      this.backIcon.setOnClickListener(new BidHistoryClickListener(this, 1));
      this.nextButton.setOnClickListener(new BidHistoryClickListener(this, 2));
      this.previousButton.setOnClickListener(new BidHistoryClickListener(this, 3));
   }

   public final void loadHistory() {
      LoadingDialog loader = new LoadingDialog();
      // The loader is shown before the request is built and is handed to the callback along with
      // the activity.
      loader.showLoader(this);
      JsonResponseBody params = BidHelper.newBody("env_type", "Prod");
      params.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
      params.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
      params.putNumber("start", this.page);
      params.putNumber("end", this.pageSize);
      String paramString = params.toString();
      String timestamp = BidHelper.timestamp(1000L);
      String signature = RequestSigner.sign(timestamp, paramString);
      Call call = ApiClient.getInstance(this).service.getJackpotBidHistory(timestamp, signature, params);
      call.enqueue(new BidHistoryCallback(this, loader));
   }
}
