/*
 * Shows game results for a chosen day, using the shared game_history layout. The date exists only
 * as text in dateText, in dd/MM/yyyy form. A click on the date or its row opens DatePickerOpener
 * on that view, and TextChangeWatcher 4 on dateText reacts to the new text. loadResults converts
 * the shown date to dd-MM-yyyy and sends a signed request; JackpotResultCallback gets the results
 * list, the adapter and the loader. The wallet balance is fetched once in onCreate, while onStart
 * reloads results for whatever date is shown.
 */
package com.briderel.sarain.mainproject;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.TextChangeWatcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.api.ApiClient;
import app.bank.LoadingDialog;
import app.callback.ItemAdapter;
import app.helper.BidHelper;
import app.jackpot.listeners.JackpotResultCallback;
import app.json.JsonResponseBody;
import app.util.PrefsHelper;
import picker.DatePickerOpener;

/**
 * Main market results for the date in the date field (today at first), reloaded for each picked
 * date.
 */
public class GameResultActivity extends BaseActivity implements View.OnClickListener {
    public final ArrayList results = new ArrayList();
    /**
     * loadResults parses the text of dateText with this format, so anything written into that
     * field must match it.
     */
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Only the separators change when a date is sent: day, month and year stay in order, with
     * dashes in place of slashes.
     */
    public final SimpleDateFormat apiDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    public TextView walletText, dateText, headline;
    public LinearLayout dateLayout;
    public RecyclerView resultRecycler;
    public ItemAdapter resultAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_history);
        headline = findViewById(R.id.headline);
        walletText = findViewById(R.id.tvwallet);
        dateText = findViewById(R.id.txt_date);
        dateLayout = findViewById(R.id.layoutdate);
        resultRecycler = findViewById(R.id.historyRecycle);
        headline.setText(R.string.game_results);
        walletText.setText(PrefsHelper.getStringPref(this, "wallet_amt"));
        // Starts at today, so the first load in onStart has a date to parse.
        dateText.setText(displayDateFormat.format(Calendar.getInstance().getTime()));
        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new ItemAdapter(this, results, 12);
        resultRecycler.setAdapter(resultAdapter);
        findViewById(R.id.backicon).setOnClickListener(v -> finish());
        // Both views share onClick, which does not check which one was clicked.
        dateText.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        // Added after the initial setText, so the starting date does not fire the watcher; onStart
        // does the first load.
        dateText.addTextChangedListener(new TextChangeWatcher(this, 4));

        JsonResponseBody body = BidHelper.newBody("env_type", "Prod");
        body.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        body.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        String time = BidHelper.timestamp(1000L);
        String signature = RequestSigner.sign(time, body.toString());
        // Fetched once here and not in onStart; until the answer arrives, the stored wallet_amt is
        // shown.
        ApiClient.getInstance(this).service.getWalletBalance(time, signature, body).enqueue(new GameResultWalletCallback(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, for example after returning from another screen, using the date
        // still shown.
        loadResults(dateText.getText().toString());
    }

    @Override
    public void onClick(View view) {
        // The opener is created only for its effect, and no reference to it is kept.
        new DatePickerOpener(this, dateText);
    }

    /**
     * Requests the results of displayDate (dd/MM/yyyy), sent as dd-MM-yyyy.
     */
    public void loadResults(String displayDate) {
        String appDate = "";
        try {
            // If the text does not parse, appDate keeps its initial value and the request is still
            // sent.
            appDate = apiDateFormat.format(displayDateFormat.parse(displayDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A new loader for each call, handed to the callback to close.
        LoadingDialog loader = new LoadingDialog();
        loader.showLoader(this);
        JsonResponseBody body = BidHelper.newBody("env_type", "Prod");
        body.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        body.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        body.put("app_date", appDate);
        String time = BidHelper.timestamp(1000L);
        String signature = RequestSigner.sign(time, body.toString());
        ApiClient.getInstance(this).service.getGameResults(time, signature, body).enqueue(new JackpotResultCallback(this, results, resultAdapter, loader));
    }
}
