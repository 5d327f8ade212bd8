/*
 * Shows the jackpot game list in a two-column grid, together with the jackpot rates, a history
 * link, a back icon and a notification switch. onCreate connects the recycler to ratesList through
 * the adapter and calls loadRates for the game list. It then sends a second signed request for the
 * rates, and each request passes its own loading dialog to its callback. Pull to refresh goes to a
 * refresh listener built with this activity, and the switch starts from the stored
 * jackpot_notification flag.
 */
package com.briderel.sarain.kingjackpot;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.bank.LoadingDialog;

import app.helper.BidHelper;

import app.callback.ItemAdapter;

import app.jackpot.listeners.JackpotActivityCallback;
import app.jackpot.listeners.JackpotListCallback;
import app.jackpot.listeners.JackpotNavListener;
import app.jackpot.listeners.NotificationToggleListener;

import app.json.JsonResponseBody;

import java.util.ArrayList;

import app.util.PrefsHelper;

import refresh.JackpotRefreshListener;

import retrofit2.Call;

public class KingJackpotActivity extends BaseActivity {
   public LinearLayout historyLayout;
   public SwipeRefreshLayout refreshLayout;
   public RecyclerView ratesRecycler;
   public ItemAdapter ratesAdapter;
   public Call pendingCall;

   public TextView jodiRatesText;

   public Switch notificationSwitch;

   public ImageView backIcon;

   /**
    * The adapter is built over this instance, and the final field keeps the activity and the
    * adapter pointing at the same list.
    */
   public final ArrayList ratesList;

   public KingJackpotActivity() {
      this.ratesList = new ArrayList();
   }

   /**
    * Clears the swipe refresh indicator before showing a loading dialog, so only the dialog shows
    * progress. It then requests the game list with a fresh timestamp and signature.
    */
   public final void loadRates() {
      LoadingDialog loader = new LoadingDialog();
      this.refreshLayout.setRefreshing(false);
      loader.showLoader(this);
      JsonResponseBody params = new JsonResponseBody();
      params.put("env_type", "Prod");
      params.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
      params.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
      String paramString = params.toString();
      String timestamp = BidHelper.timestamp(1000L);
      String signature = RequestSigner.sign(timestamp, paramString);
      Call call = ApiClient.getInstance(this).service.getJackpotGames(timestamp, signature, params);
      call.enqueue(new JackpotListCallback(this, loader));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setContentView(R.layout.activity_king_jackpot);
      this.ratesRecycler = findViewById(R.id.recyclerpointlist);
      this.refreshLayout = findViewById(R.id.swiperefreshstarline);
      this.historyLayout = findViewById(R.id.starlinehistory);
      this.jodiRatesText = findViewById(R.id.jodirates);
      this.backIcon = findViewById(R.id.backicon);
      this.notificationSwitch = findViewById(R.id.jacknotification);
      this.ratesRecycler.setLayoutManager(new GridLayoutManager(this, 2));
      ItemAdapter adapter = new ItemAdapter(this, this.ratesList, 5);
      this.ratesAdapter = adapter;
      this.ratesRecycler.setAdapter(adapter);
      // loadRates uses refreshLayout, so it can only run after the views are bound above.
      loadRates();
      // This second loader is separate from the one that loadRates opens; each callback receives
      // its own.
      LoadingDialog loader = new LoadingDialog();
      loader.showLoader(this);
      JsonResponseBody params = BidHelper.newBody("env_type", "Prod");
      params.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
      params.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
      String paramString = params.toString();
      String timestamp = BidHelper.timestamp(1000L);
      String signature = RequestSigner.sign(timestamp, paramString);
      ApiClient.getInstance(this).service.getJackpotRates(timestamp, signature, params).enqueue(new JackpotActivityCallback(this, loader));
      this.historyLayout.setOnClickListener(new JackpotNavListener(this, 0));
      this.refreshLayout.setOnRefreshListener(new JackpotRefreshListener(19, this));
      this.backIcon.setOnClickListener(new JackpotNavListener(this, 1));
      // Only stored values 0 and 1 set the switch; any other value keeps the state defined in the
      // layout.
      if (PrefsHelper.getIntPref(this, "jackpot_notification") == 0) {
         this.notificationSwitch.setChecked(false);
      } else if (PrefsHelper.getIntPref(this, "jackpot_notification") == 1) {
         this.notificationSwitch.setChecked(true);
      }
      this.notificationSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this, 0));
   }

   @Override
   public final void onPause() {
      super.onPause();
      // Cancels only a call that has already been executed; a null call, or one not yet started,
      // is left alone.
      if (pendingCall != null && pendingCall.isExecuted()) {
         this.pendingCall.cancel();
      }

   }
}
