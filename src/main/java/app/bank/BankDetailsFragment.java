/*
 * Shows the user's bank account by binding an entry form and a summary panel, then requesting the
 * stored details from the server straight away. AccountStatusCallback decides which panel is
 * visible. BankFormClickListener mode 0 switches back to the form, and mode 1 validates and posts
 * it. BankSaveCallback calls loadBankDetails again after a successful save. These helpers reach
 * the views through the public fields, so the fields must be bound before any of them run.
 */
package app.bank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.api.ApiClient;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.util.PrefsHelper;
import com.briderel.sarain.R;
import com.briderel.sarain.utils.RequestSigner;
import retrofit2.Call;

public class BankDetailsFragment extends Fragment {

    public EditText accountHolderInput, accountNumberInput, ifscInput, bankNameInput, branchNameInput;
    public AppCompatButton saveButton;

    public ImageView verificationImage;

    public TextView verificationMessage, accountNumberText, ifscText, bankNameText, accountHolderText;
    public AppCompatButton changeButton;

    public LinearLayout saveLayout;
    public LinearLayout changeLayout;

    public BankDetailsFragment() {
    }

    /**
     * Builds a body from the stored app key and unique token, signs its JSON text with a
     * timestamp, and enqueues the call. The reply arrives asynchronously in AccountStatusCallback,
     * which also dismisses the loader created here.
     */
    public final void loadBankDetails() {
        final LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showLoader(requireActivity());

        final JsonResponseBody json = new JsonResponseBody();
        json.put("env_type", "Prod");
        json.put("app_key", PrefsHelper.getStringPref(requireActivity(), "appKey"));
        json.put("unique_token", PrefsHelper.getStringPref(requireActivity(), "uniqueToken"));

        String rawJson = json.toString();
        String timestamp = BidHelper.timestamp(1000L);

        // The signature is computed over rawJson, the body as serialized on the line above, so a
        // field put into json after this point would not be covered by it.
        String token = RequestSigner.sign(timestamp, rawJson);


        final Call<JsonResponseBody> call = ApiClient.getInstance(requireActivity()).service.fetchBankDetails(timestamp, token, json);
        call.enqueue(new AccountStatusCallback(this, loadingDialog));

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addbank_details, container, false);

        // Initialize the views
        saveLayout = view.findViewById(R.id.layout_ac_save);
        accountHolderInput = view.findViewById(R.id.edit_ac_holde_name);
        accountNumberInput = view.findViewById(R.id.edit_account_number);
        ifscInput = view.findViewById(R.id.edit_ifsc_code);
        bankNameInput = view.findViewById(R.id.edit_bank_name);
        branchNameInput = view.findViewById(R.id.edit_branch_name);
        saveButton = view.findViewById(R.id.btn_save);

        changeLayout = view.findViewById(R.id.layout_change);
        accountNumberText = view.findViewById(R.id.txt_account_number);
        ifscText = view.findViewById(R.id.txt_ifsc_code);
        bankNameText = view.findViewById(R.id.txt_bank_name);
        accountHolderText = view.findViewById(R.id.txt_account_holder);
        changeButton = view.findViewById(R.id.btn_bank_change);

        verificationMessage = view.findViewById(R.id.txt_verification_msg);
        verificationImage = view.findViewById(R.id.image_verification);

        // Runs only after every view field is bound, because the callback writes to saveLayout,
        // changeLayout and the summary text views.
        loadBankDetails();

        // Set click listeners
        changeButton.setOnClickListener(new BankFormClickListener(this, 0));
        saveButton.setOnClickListener(new BankFormClickListener(this, 1));

        return view;
    }
}
