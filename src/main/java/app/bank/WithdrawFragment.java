package app.bank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.RequestSigner;

import app.api.ApiClient;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.util.PrefsHelper;

public class WithdrawFragment extends androidx.fragment.app.t_2 {

    public EditText amountInput;
    public TextView walletText, supportText, timeText;
    public Button addButton;
    public int minPoints = 0, maxPoints = 0;
    public String verifyStatus = "", activeBanking = "";

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.withdrawpoint_fragment, container, false);

        amountInput = view.findViewById(R.id.editpointadd);
        walletText = view.findViewById(R.id.textwallet);
        addButton = view.findViewById(R.id.addpointbtn);
        supportText = view.findViewById(R.id.testwhatsaap);
        timeText = view.findViewById(R.id.texttimetowidrol);

        walletText.setText(PrefsHelper.getString(h(), "wallet_amt"));

        supportText.setText("+" + PrefsHelper.getString(h(), "adminmobile"));

        LoadingDialog loader = new LoadingDialog();
        loader.showLoader(h());

        JsonResponseBody payload = new JsonResponseBody();
        payload.put("env_type", "Prod");
        payload.put("app_key", PrefsHelper.getString(h(), "appKey"));
        payload.put("unique_token", PrefsHelper.getString(h(), "uniqueToken"));

        String raw = payload.toString();
        String time = BidHelper.timestamp(1000L);
        String sign = RequestSigner.sign(time, raw);

        ApiClient.getInstance(h()).service.getWalletBalance(time, sign, payload).enqueue(new WalletInfoCallback(this, loader));

        JsonResponseBody payload1 = new JsonResponseBody();
        payload1.put("env_type", "Prod");
        payload1.put("app_key", PrefsHelper.getString(h(), "appKey"));
        payload1.put("unique_token", PrefsHelper.getString(h(), "uniqueToken"));

        String raw1 = payload1.toString();
        String time1 = BidHelper.timestamp(1000L);
        String sign1 = RequestSigner.sign(time1, raw1);

        ApiClient.getInstance(h()).service.getVerificationStatus(time1, sign1, payload1).enqueue(new WalletVerifyCallback(this));

        supportText.setOnClickListener(new WithdrawClickListener(this, 0));

        addButton.setOnClickListener(new WithdrawClickListener(this, 1));

        return view;
    }

}
