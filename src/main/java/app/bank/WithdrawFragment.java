/*
 * Withdrawal screen: binds the amount field, wallet and support texts and the submit button, shows
 * the cached balance and admin number, then starts two signed requests in parallel. The balance
 * reply goes to WalletInfoCallback, which also receives the loader, and WalletVerifyCallback fills
 * verifyStatus and activeBanking from the verification reply. Taps go to WithdrawClickListener (0
 * for the support text, 1 for the button), which reads this fragment's fields at tap time.
 */
package app.bank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.RequestSigner;

import app.api.ApiClient;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.util.PrefsHelper;

public class WithdrawFragment extends Fragment {

    public EditText amountInput;
    public TextView walletText, supportText, timeText;
    public Button addButton;
    /**
     * Both start at 0, and nothing in this class sets them.
     */
    public int minPoints = 0, maxPoints = 0;
    /**
     * Stay empty until WalletVerifyCallback gets a reply with status "true", so a tap before then
     * sees the empty strings.
     */
    public String verifyStatus = "", activeBanking = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.withdrawpoint_fragment, container, false);

        amountInput = view.findViewById(R.id.editpointadd);
        walletText = view.findViewById(R.id.textwallet);
        addButton = view.findViewById(R.id.addpointbtn);
        supportText = view.findViewById(R.id.testwhatsaap);
        timeText = view.findViewById(R.id.texttimetowidrol);

        walletText.setText(PrefsHelper.getStringPref(requireActivity(), "wallet_amt"));

        // The stored admin number is shown with a leading plus sign.
        supportText.setText("+" + PrefsHelper.getStringPref(requireActivity(), "adminmobile"));

        LoadingDialog loader = new LoadingDialog();
        // The loader belongs to the balance request alone. It is handed to WalletInfoCallback and
        // never dismissed here.
        loader.showLoader(requireActivity());

        JsonResponseBody payload = new JsonResponseBody();
        payload.put("env_type", "Prod");
        payload.put("app_key", PrefsHelper.getStringPref(requireActivity(), "appKey"));
        payload.put("unique_token", PrefsHelper.getStringPref(requireActivity(), "uniqueToken"));

        String raw = payload.toString();
        String time = BidHelper.timestamp(1000L);
        String sign = RequestSigner.sign(time, raw);

        ApiClient.getInstance(requireActivity()).service.getWalletBalance(time, sign, payload).enqueue(new WalletInfoCallback(this, loader));

        JsonResponseBody verifyPayload = new JsonResponseBody();
        verifyPayload.put("env_type", "Prod");
        verifyPayload.put("app_key", PrefsHelper.getStringPref(requireActivity(), "appKey"));
        verifyPayload.put("unique_token", PrefsHelper.getStringPref(requireActivity(), "uniqueToken"));

        String verifyRaw = verifyPayload.toString();
        String verifyTime = BidHelper.timestamp(1000L);
        String verifySign = RequestSigner.sign(verifyTime, verifyRaw);

        // Runs without a loader. A failure leaves the verification fields empty.
        ApiClient.getInstance(requireActivity()).service.getVerificationStatus(verifyTime, verifySign, verifyPayload).enqueue(new WalletVerifyCallback(this));

        supportText.setOnClickListener(new WithdrawClickListener(this, 0));

        addButton.setOnClickListener(new WithdrawClickListener(this, 1));

        return view;
    }

}
