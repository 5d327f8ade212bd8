/*
 * Deposit screen: binds the amount field, wallet text and four buttons, fires five signed requests
 * for the wallet balance and settings, and gives each button an AddPointClickListener with its
 * action code. The public fields are the state shared with those listeners and with the response
 * callbacks: limits, merchant VPA, button flags, video link and the chosen amount. Every request
 * follows the same pattern: build a payload, serialize it, take a timestamp, sign the timestamp
 * with the text, then enqueue. handleOrderResult posts the deposit record for a completed gateway
 * order.
 */
package app.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.RequestSigner;

import app.api.ApiClient;
import app.contract.StartForResultContract;
import app.handlers.MultiModeResponseHandler;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.util.PrefsHelper;
import app.result.ActivityResultHandler;

public class AddPointFragment extends Fragment {
    /**
     * Value of a show flag that hides its button; any other value shows it.
     */
    public static final int DEFAULT_FLAG = 0;

    public Button addButton, gatewayButton, howToButton, gatewayImbButton;
    public EditText amountInput;
    public TextView walletText;
    /**
     * Both start at 0 until set. AddPointClickListener compares the typed amount against them,
     * with both bounds inclusive.
     */
    public int minPoints = 0, maxPoints = 0;
    public final ActivityResultLauncher<Intent> payLauncher;
    /**
     * selectedAmount holds the last amount that passed validation, as trimmed text. merchantVpa is
     * the payee placed in the UPI link.
     */
    public String selectedAmount = "0", merchantVpa = "";
    /**
     * Read in onCreateView to choose each button's visibility; changing a flag afterwards does not
     * by itself update a button already shown.
     */
    public int showAddButton = DEFAULT_FLAG, showGatewayButton = DEFAULT_FLAG, showGatewayImbButton = DEFAULT_FLAG;
    public String videoLink = "";

    // Registers the activity-result launcher that opens the UPI app chooser
    public AddPointFragment() {
        StartForResultContract contract = new StartForResultContract();
        ActivityResultHandler callback = new ActivityResultHandler(15, this);

        // registerForActivityResult has to be called before the fragment is created, which is why
        // this runs in the constructor and not in onCreateView.
        this.payLauncher = registerForActivityResult(contract, callback);
    }

    /**
     * Called with a finished order: reference becomes orderid in the payload, and order is passed
     * on to PaymentCallback together with the loader shown here.
     */
    public final void handleOrderResult(String amount, String reference, JSONObject order) {
        LoadingDialog dialog = new LoadingDialog();
        dialog.showLoader(requireActivity());

        JsonResponseBody payload = new JsonResponseBody();
        payload.put("env_type", "Prod");
        payload.put("app_key", PrefsHelper.getStringPref(requireActivity(), "appKey"));
        payload.put("unique_token", PrefsHelper.getStringPref(requireActivity(), "uniqueToken"));
        payload.put("amount", amount);
        payload.put("orderid", reference);

        // The signature covers this serialized text, so anything put into payload after this point
        // would not be covered by sign.
        String rawPayload = payload.toString();
        String time = BidHelper.timestamp(1000L);
        String sign = RequestSigner.sign(time, rawPayload);

        ApiClient.getInstance(requireActivity()).service.addDeposit(time, sign, payload).enqueue(new PaymentCallback(this, dialog, order));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_add_point, container, false);

        this.amountInput = view.findViewById(R.id.editpointadd);
        this.walletText = view.findViewById(R.id.textwallet);
        this.addButton = view.findViewById(R.id.addpointbtn);
        this.gatewayButton = view.findViewById(R.id.addpointbtnGateway);
        this.gatewayImbButton = view.findViewById(R.id.addpointbtnGatewayImb);
        this.howToButton = view.findViewById(R.id.howtoaddpoint);

        walletText.setText(PrefsHelper.getStringPref(requireActivity(), "wallet_amt"));

        if (showAddButton == DEFAULT_FLAG) addButton.setVisibility(View.GONE);
        else addButton.setVisibility(View.VISIBLE);

        if (showGatewayButton == DEFAULT_FLAG) gatewayButton.setVisibility(View.GONE);
        else gatewayButton.setVisibility(View.VISIBLE);

        if (showGatewayImbButton == DEFAULT_FLAG) gatewayImbButton.setVisibility(View.GONE);
        else gatewayImbButton.setVisibility(View.VISIBLE);

        // This balance request and the four below run in parallel, and their callbacks may arrive
        // in any order; nothing here waits for them.
        fetchWalletBalance();

        // App settings and payment settings are requested with app_key only, while deposit
        // settings and user details also carry the user's unique_token.
        JsonResponseBody settingsPayload = new JsonResponseBody();
        settingsPayload.put("env_type", "Prod");
        settingsPayload.put("app_key", PrefsHelper.getStringPref(requireActivity(), "appKey"));

        String settingsRaw = settingsPayload.toString();
        // Each request takes its own timestamp and signature, computed from its own serialized
        // payload.
        String settingsTime = BidHelper.timestamp(1000L);
        String settingsSign = RequestSigner.sign(settingsTime, settingsRaw);

        ApiClient.getInstance(requireActivity()).service.getAppSettings(settingsTime, settingsSign, settingsPayload).enqueue(new AppSettingsCallback(this));

        JsonResponseBody paymentPayload = new JsonResponseBody();
        paymentPayload.put("env_type", "Prod");
        paymentPayload.put("app_key", PrefsHelper.getStringPref(requireActivity(), "appKey"));

        String paymentRaw = paymentPayload.toString();
        String paymentTime = BidHelper.timestamp(1000L);
        String paymentSign = RequestSigner.sign(paymentTime, paymentRaw);

        ApiClient.getInstance(requireActivity()).service.getPaymentSettings(paymentTime, paymentSign, paymentPayload).enqueue(new PaymentSettingsCallback(this));

        JsonResponseBody depositPayload = new JsonResponseBody();
        depositPayload.put("env_type", "Prod");
        depositPayload.put("app_key", PrefsHelper.getStringPref(requireActivity(), "appKey"));
        depositPayload.put("unique_token", PrefsHelper.getStringPref(requireActivity(), "uniqueToken"));

        String depositRaw = depositPayload.toString();
        String depositTime = BidHelper.timestamp(1000L);
        String depositSign = RequestSigner.sign(depositTime, depositRaw);

        ApiClient.getInstance(requireActivity()).service.getDepositSettings(depositTime, depositSign, depositPayload).enqueue(new DepositSettingsCallback(this));

        JsonResponseBody userPayload = new JsonResponseBody();
        userPayload.put("env_type", "Prod");
        userPayload.put("app_key", PrefsHelper.getStringPref(requireActivity(), "appKey"));
        userPayload.put("unique_token", PrefsHelper.getStringPref(requireActivity(), "uniqueToken"));

        String userRaw = userPayload.toString();
        String userTime = BidHelper.timestamp(1000L);
        String userSign = RequestSigner.sign(userTime, userRaw);

        ApiClient.getInstance(requireActivity()).service.getUserDetails(userTime, userSign, userPayload).enqueue(new MultiModeResponseHandler(2, this));

        // Listeners are attached before any response arrives, so an early tap sees the default
        // limits of 0. With maxPoints still 0, an amount of "500" fails the maximum check.
        this.addButton.setOnClickListener(new AddPointClickListener(this, 0));
        this.gatewayButton.setOnClickListener(new AddPointClickListener(this, 1));
        this.gatewayImbButton.setOnClickListener(new AddPointClickListener(this, 2));
        this.howToButton.setOnClickListener(new AddPointClickListener(this, 3));

        return view;
    }

    public final void fetchWalletBalance() {
        // Used by onCreateView and by DepositCallback, which calls it after a successful deposit
        // to request the balance again. The reply goes to WalletBalanceCallback.
        JsonResponseBody payload = BidHelper.newBody("env_type", "Prod");
        payload.put("app_key", PrefsHelper.getStringPref(requireActivity(), "appKey"));
        payload.put("unique_token", PrefsHelper.getStringPref(requireActivity(), "uniqueToken"));

        String raw = payload.toString();
        String time = BidHelper.timestamp(1000L);
        String sign = RequestSigner.sign(time, raw);

        ApiClient.getInstance(requireActivity()).service.getWalletBalance(time, sign, payload).enqueue(new WalletBalanceCallback(this));
    }
}
