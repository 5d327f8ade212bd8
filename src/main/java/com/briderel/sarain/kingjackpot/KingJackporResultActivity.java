/*
 * Lists jackpot results for a chosen date. The date text shows dd/MM/yyyy and starts at today.
 * loadResults turns that text into dd-MM-yyyy, sends it as app_date in a signed request, and
 * passes this activity to the result callback. loadResults runs on every onStart. Tapping the date
 * text or its layout opens a date picker on that text, which also has a change watcher attached.
 */
package com.briderel.sarain.kingjackpot;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.TextChangeWatcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import app.listener.DialogClickListener;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.bank.LoadingDialog;

import app.helper.BidHelper;

import app.callback.JackpotHistoryAdapter;

import app.jackpot.listeners.JackpotResultCallback;

import app.json.JsonResponseBody;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import picker.DatePickerOpener;

import app.util.PrefsHelper;

public class KingJackporResultActivity extends BaseActivity implements View.OnClickListener {
   public TextView walletText;
   public ImageView backIcon;
   public JackpotHistoryAdapter historyAdapter;
   public LinearLayout dateLayout;
   public TextView dateText;
   /**
    * The adapter is built over this exact instance, and the final field keeps the activity and the
    * adapter pointing at the same list.
    */
   public final ArrayList historyList;
   /**
    * The first format reads and writes the on-screen date; the second is what the server receives,
    * so only the separators change between them.
    */
   public final SimpleDateFormat displayDateFormat;
   public final SimpleDateFormat apiDateFormat;
   public RecyclerView historyRecycler;
   public TextView headline;

   public KingJackporResultActivity() {
      this.historyList = new ArrayList();
      this.displayDateFormat = new SimpleDateFormat("dd/MM/yyyy");
      this.apiDateFormat = new SimpleDateFormat("dd-MM-yyyy");
   }

   /**
    * A date that fails to parse is logged and leaves formatted empty, so the request is still sent
    * with an empty app_date.
    */
   public final void loadResults(String displayDate) {
      String formatted = "";
      try {
         Date parsed = this.displayDateFormat.parse(displayDate);
         formatted = this.apiDateFormat.format(parsed);
      } catch (ParseException e) {
         e.printStackTrace();
      }
      // The loader is passed to the result callback together with the activity.
      LoadingDialog loader = new LoadingDialog();
      loader.showLoader(this);
      JsonResponseBody params = BidHelper.newBody("env_type", "Prod");
      params.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
      params.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
      params.put("app_date", formatted);
      String paramString = params.toString();
      String timestamp = BidHelper.timestamp(1000L);
      String signature = RequestSigner.sign(timestamp, paramString);
      retrofit2.Call call = ApiClient.getInstance(this).service.getJackpotResults(timestamp, signature, params);
      call.enqueue(new JackpotResultCallback(this, loader));
   }

   @Override
   public void onClick(View view) {
      if (view == this.dateText || view == this.dateLayout) {
         // The picker receives the txt_date view, the same view as dateText, so a picked date
         // replaces the text that loadResults later reads.
         new DatePickerOpener(this, this.findViewById(R.id.txt_date));
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      this.setContentView(R.layout.activity_king_jackpor_result);
      this.headline = this.findViewById(R.id.headline);
      this.backIcon = this.findViewById(R.id.backicon);
      this.historyRecycler = this.findViewById(R.id.historyRecycle);
      this.dateText = this.findViewById(R.id.txt_date);
      this.dateLayout = this.findViewById(R.id.layoutdate);
      this.walletText = this.findViewById(R.id.tvwallet);
      // Today's date in display format is the starting date, so the first onStart loads today's
      // results.
      Date currentDate = Calendar.getInstance().getTime();
      String formatted = this.displayDateFormat.format(currentDate);
      this.dateText.setText(formatted);
      // The wallet amount comes from the stored preference; this screen does not request it.
      this.walletText.setText(PrefsHelper.getStringPref(this, "wallet_amt"));
      this.headline.setSelected(true);
      this.backIcon.setOnClickListener(new DialogClickListener(17, this));
      this.historyRecycler.setLayoutManager(new LinearLayoutManager(this));
      JackpotHistoryAdapter adapter = new JackpotHistoryAdapter(this, this.historyList, "kingjackpot", 1);
      this.historyAdapter = adapter;
      this.historyRecycler.setAdapter(adapter);
      this.dateText.setOnClickListener(this);
      this.dateLayout.setOnClickListener(this);
      this.dateText.addTextChangedListener(new TextChangeWatcher(this, 3));
   }

   @Override
   public final void onPause() {
      super.onPause();
   }

   @Override
   public final void onStart() {
      // Loading in onStart refreshes the results each time the screen returns to the foreground,
      // using the date currently shown.
      super.onStart();
      this.loadResults(this.dateText.getText().toString());
   }
}
