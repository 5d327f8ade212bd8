/*
 * Handles the two buttons of BankDetailsFragment, and the mode given at construction picks which.
 * Mode 0 swaps the summary panel for the entry form. Any other mode checks the five inputs in a
 * fixed order and marks the first failing one with an error. Only when all pass does it send a
 * signed save request, whose reply goes to BankSaveCallback. The checks are nested, so at most one
 * error is set per tap.
 */
package app.bank;

import android.view.View;

import app.api.ApiClient;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.util.PrefsHelper;
import com.briderel.sarain.R;
import com.briderel.sarain.utils.RequestSigner;
import retrofit2.Call;

public final class BankFormClickListener implements View.OnClickListener {
    /**
     * 0 selects the change action; every other value, including the 1 used by the fragment,
     * selects save.
     */
    public final int mode;
    public final BankDetailsFragment fragment;

    // Constructor with switch parameter
    public BankFormClickListener(BankDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            // Only the panels are swapped; the form inputs keep whatever text they already held.
            case 0: // Change bank details
                fragment.saveLayout.setVisibility(View.VISIBLE);
                fragment.changeLayout.setVisibility(View.GONE);
                break;

            default: // Save bank details
                // Minimum lengths: holder name 6 characters, account number 5, IFSC 11; bank and
                // branch only need to be non-empty. For example "ABCDEF" passes the holder check,
                // while "ABCD" fails it and gets the ac_name_length error without any other field
                // being checked.
                if (!fragment.accountHolderInput.getText().toString().equals(null) && fragment.accountHolderInput.getText().toString().length() >= 6) {
                    if (!fragment.accountNumberInput.getText().toString().equals(null) && fragment.accountNumberInput.getText().toString().length() >= 5) {
                        if (!fragment.ifscInput.getText().toString().equals(null) && fragment.ifscInput.getText().toString().length() >= 11) {
                            if (!fragment.bankNameInput.getText().toString().equals("")) {
                                if (!fragment.branchNameInput.getText().toString().equals("")) {
                                    // The loader is shown only once every check has passed, and
                                    // BankSaveCallback dismisses it.
                                    final LoadingDialog loadingDialog = new LoadingDialog();
                                    loadingDialog.showLoader(fragment.requireActivity());

                                    final JsonResponseBody json = new JsonResponseBody();
                                    json.put("env_type", "Prod");
                                    json.put("app_key", PrefsHelper.getStringPref(fragment.requireActivity(), "appKey"));
                                    json.put("unique_token", PrefsHelper.getStringPref(fragment.requireActivity(), "uniqueToken"));
                                    json.put("bank_name", fragment.bankNameInput.getText().toString());
                                    json.put("branch_address", fragment.branchNameInput.getText().toString());
                                    json.put("ac_holder_name", fragment.accountHolderInput.getText().toString());
                                    json.put("ac_number", fragment.accountNumberInput.getText().toString());
                                    // The key names match those AccountStatusCallback reads back,
                                    // so a saved account appears in the summary after the reload.
                                    json.put("ifsc_code", fragment.ifscInput.getText().toString());

                                    String rawJson = json.toString();
                                    String timestamp = BidHelper.timestamp(1000L);

                                    // Signed over the serialized body with the same timestamp
                                    // passed to the call, as in loadBankDetails.
                                    String token = RequestSigner.sign(timestamp, rawJson);

                                    final Call<JsonResponseBody> call = ApiClient.getInstance(fragment.requireActivity()).service.saveBankAccount(timestamp, token, json);
                                    call.enqueue(new BankSaveCallback(fragment, loadingDialog));
                                } else {
                                    fragment.branchNameInput.setError(fragment.getResources().getString(R.string.branch_name));
                                }
                            } else {
                                fragment.bankNameInput.setError(fragment.getResources().getString(R.string.bank_name));
                            }
                        } else {
                            fragment.ifscInput.setError(fragment.getResources().getString(R.string.invalid_ifsc_code));
                        }
                    } else {
                        fragment.accountNumberInput.setError(fragment.getResources().getString(R.string.invalid_bank_account_number));
                    }
                } else {
                    fragment.accountHolderInput.setError(fragment.getResources().getString(R.string.ac_name_length));
                }
                break;
        }
    }
}
