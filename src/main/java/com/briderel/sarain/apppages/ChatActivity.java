/*
 * Shows the message thread of one support ticket and lets the user reply. onCreate reads the
 * "ticketId" extra, requests the ticket's messages through loadMessages and binds an ItemAdapter
 * in mode 0 to the shared messages list; MessagesCallback receives the reply. Back and send clicks
 * go to ChatClickListener modes 0 and 1, and input edits go to TextChangeWatcher mode 2. While the
 * screen is resumed a PollTask is scheduled on handler, and onPause removes it.
 */
package com.briderel.sarain.apppages;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import app.ui.PollTask;
import app.ui.TextChangeWatcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.callback.ChatClickListener;
import app.callback.ItemAdapter;
import app.callback.MessagesCallback;
import app.helper.BidHelper;
import app.api.ApiClient;
import app.util.PrefsHelper;

import app.json.JsonResponseBody;

import java.util.ArrayList;

public class ChatActivity extends BaseActivity {

    public ImageView backIcon;
    public RecyclerView messageList;
    public ImageView sendIcon;
    public EditText messageInput;
    public String ticketId;

    public ItemAdapter messageAdapter;
    /**
     * One list instance lives for the whole activity, the same one handed to messageAdapter.
     */
    public final ArrayList messages = new ArrayList<>();

    public final Handler handler = new Handler();
    public final int pollInterval = 15000; // 15 seconds
    public PollTask pollRunnable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_chat);

        backIcon = findViewById(R.id.backicon);
        messageList = findViewById(R.id.messagerecycler);
        sendIcon = findViewById(R.id.imagesend);
        messageInput = findViewById(R.id.editmsg);
        ticketId = getIntent().getStringExtra("ticketId");

        // Toolbar back
        backIcon.setOnClickListener(new ChatClickListener(this, 0));


        loadMessages();

        // Setup adapter
        messageAdapter = new ItemAdapter(this, messages, 0);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(messageAdapter);


        messageInput.addTextChangedListener(new TextChangeWatcher(this, 2));


        // Send message button
        sendIcon.setOnClickListener(new ChatClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        // A fresh PollTask is built on each resume and first runs pollInterval later, so after
        // returning to the screen the first poll comes 15000 ms on, not at once.
        pollRunnable = new PollTask(20, this);
        handler.postDelayed(pollRunnable, pollInterval);
        super.onResume();
    }

    @Override
    public final void onPause() {
        // Drops the run posted in onResume so it does not fire while the screen is paused.
        handler.removeCallbacks(pollRunnable);
        super.onPause();
    }

    public final void loadMessages() {
        JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
        requestData.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        requestData.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        requestData.put("ticket_id", ticketId);
        String body = requestData.toString();
        String timestamp = BidHelper.timestamp(1000L);
        // The signature covers the timestamp and the serialized body; the timestamp and signature
        // both travel with requestData in the same call.
        String calculatedSignature = RequestSigner.sign(timestamp,  body);
        ApiClient.getInstance(this).service.getTicketMessages(timestamp, calculatedSignature, requestData).enqueue(new MessagesCallback(this));



    }



}
