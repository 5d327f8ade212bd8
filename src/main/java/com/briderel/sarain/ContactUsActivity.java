/*
 * Sets up the contact screen and asks the server once for the admin's contact details. Four click
 * listeners share one class and are told apart by index: 0 for the back icon, 1 for WhatsApp, 2
 * for email and 3 for the mobile text. The signed request's reply goes to ContactInfoCallback,
 * which fills this activity's public fields for the buttons.
 */
package com.briderel.sarain;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.api.ApiClient;
import app.handlers.ContactInfoCallback;
import app.handlers.ContactUsClickListener;
import app.helper.BidHelper;
import app.util.PrefsHelper;

import app.json.JsonResponseBody;

/**
 * Shows the admin's contact details; ContactInfoCallback fills the fields the buttons use.
 */
public class ContactUsActivity extends BaseActivity {
    public TextView mobileText;
    /**
     * These stay empty until the reply arrives, so a tap before then works with empty text.
     */
    public String mobileNumber = "";
    public String whatsappNumber = "";
    public String emailAddress = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_contact_us);

        ImageView backIcon = findViewById(R.id.backicon);
        mobileText = findViewById(R.id.textmobile);
        TextView whatsappText = findViewById(R.id.textwhatsapp);
        TextView emailText = findViewById(R.id.textemail);

        backIcon.setOnClickListener(new ContactUsClickListener(this, 0));
        whatsappText.setOnClickListener(new ContactUsClickListener(this, 1));
        emailText.setOnClickListener(new ContactUsClickListener(this, 2));
        mobileText.setOnClickListener(new ContactUsClickListener(this, 3));

        JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
        requestData.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        requestData.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        String body = requestData.toString();
        String timestamp = BidHelper.timestamp(1000L);
        // The signature covers the exact body string, so requestData must not change after this.
        String calculatedSignature = RequestSigner.sign(timestamp, body);
        ApiClient.getInstance(this).service.getContactDetails(timestamp, calculatedSignature, requestData).enqueue(new ContactInfoCallback(this));
    }
}
