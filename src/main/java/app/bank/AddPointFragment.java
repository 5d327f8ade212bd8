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
    public static final int DEFAULT_FLAG = 0;

    public Button addButton, gatewayButton, howToButton, gatewayImbButton;
    public EditText amountInput;
    public TextView walletText;
    public int minPoints = 0, maxPoints = 0;
    public final ActivityResultLauncher<Intent> payLauncher;
    public String selectedAmount = "0", merchantVpa = "";
    public int showAddButton = DEFAULT_FLAG, showGatewayButton = DEFAULT_FLAG, showGatewayImbButton = DEFAULT_FLAG;
    public String videoLink = "";

    // Registers the activity-result launcher that opens the UPI app chooser
    public AddPointFragment() {
        StartForResultContract contract = new StartForResultContract();
        ActivityResultHandler callback = new ActivityResultHandler(15, this);

        this.payLauncher = registerForActivityResult(contract, callback);
    }

    public final void handleOrderResult(String amount, String reference, JSONObject raw) {
        LoadingDialog dialog = new LoadingDialog();
        dialog.showLoader(requireActivity());

        JsonResponseBody payload = new JsonResponseBody();
        payload.put("env_type", "Prod");
        payload.put("app_key", PrefsHelper.getString(requireActivity(), "appKey"));
        payload.put("unique_token", PrefsHelper.getString(requireActivity(), "uniqueToken"));
        payload.put("amount", amount);
        payload.put("orderid", reference);

        String rawPayload = payload.toString();
        String time = BidHelper.timestamp(1000L);
        String sign = RequestSigner.sign(time, rawPayload);

        ApiClient.getInstance(requireActivity()).service.addDeposit(time, sign, payload).enqueue(new PaymentCallback(this, dialog, raw));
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

        walletText.setText(PrefsHelper.getString(requireActivity(), "wallet_amt"));

        if (showAddButton == DEFAULT_FLAG) addButton.setVisibility(View.GONE);
        else addButton.setVisibility(View.VISIBLE);

        if (showGatewayButton == DEFAULT_FLAG) gatewayButton.setVisibility(View.GONE);
        else gatewayButton.setVisibility(View.VISIBLE);

        if (showGatewayImbButton == DEFAULT_FLAG) gatewayImbButton.setVisibility(View.GONE);
        else gatewayImbButton.setVisibility(View.VISIBLE);

        fetchWalletBalance();

        JsonResponseBody payload1 = new JsonResponseBody();
        payload1.put("env_type", "Prod");
        payload1.put("app_key", PrefsHelper.getString(requireActivity(), "appKey"));

        String raw1 = payload1.toString();
        String time1 = BidHelper.timestamp(1000L);
        String sign1 = RequestSigner.sign(time1, raw1);

        ApiClient.getInstance(requireActivity()).service.getAppSettings(time1, sign1, payload1).enqueue(new AppSettingsCallback(this));

        JsonResponseBody payload2 = new JsonResponseBody();
        payload2.put("env_type", "Prod");
        payload2.put("app_key", PrefsHelper.getString(requireActivity(), "appKey"));

        String raw2 = payload2.toString();
        String time2 = BidHelper.timestamp(1000L);
        String sign2 = RequestSigner.sign(time2, raw2);

        ApiClient.getInstance(requireActivity()).service.getPaymentSettings(time2, sign2, payload2).enqueue(new PaymentSettingsCallback(this));

        JsonResponseBody payload3 = new JsonResponseBody();
        payload3.put("env_type", "Prod");
        payload3.put("app_key", PrefsHelper.getString(requireActivity(), "appKey"));
        payload3.put("unique_token", PrefsHelper.getString(requireActivity(), "uniqueToken"));

        String raw3 = payload3.toString();
        String time3 = BidHelper.timestamp(1000L);
        String sign3 = RequestSigner.sign(time3, raw3);

        ApiClient.getInstance(requireActivity()).service.getDepositSettings(time3, sign3, payload3).enqueue(new DepositSettingsCallback(this));

        JsonResponseBody payload4 = new JsonResponseBody();
        payload4.put("env_type", "Prod");
        payload4.put("app_key", PrefsHelper.getString(requireActivity(), "appKey"));
        payload4.put("unique_token", PrefsHelper.getString(requireActivity(), "uniqueToken"));

        String raw4 = payload4.toString();
        String time4 = BidHelper.timestamp(1000L);
        String sign4 = RequestSigner.sign(time4, raw4);

        payload4.toString();
        ApiClient.getInstance(requireActivity()).service.getUserDetails(time4, sign4, payload4).enqueue(new MultiModeResponseHandler(2, this));

        this.addButton.setOnClickListener(new AddPointClickListener(this, 0));
        this.gatewayButton.setOnClickListener(new AddPointClickListener(this, 1));
        this.gatewayImbButton.setOnClickListener(new AddPointClickListener(this, 2));
        this.howToButton.setOnClickListener(new AddPointClickListener(this, 3));

        return view;
    }

    public final void fetchWalletBalance() {
        JsonResponseBody payload = BidHelper.newPayload("env_type", "Prod");
        payload.put("app_key", PrefsHelper.getString(requireActivity(), "appKey"));
        payload.put("unique_token", PrefsHelper.getString(requireActivity(), "uniqueToken"));

        String raw = payload.toString();
        String time = BidHelper.timestamp(1000L);
        String sign = RequestSigner.sign(time, raw);

        ApiClient.getInstance(requireActivity()).service.getWalletBalance(time, sign, payload).enqueue(new WalletBalanceCallback(this));
    }
}
