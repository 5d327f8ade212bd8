/*
 * Handles WithdrawFragment's contact icon and withdraw button, and the mode given at construction
 * picks which. Mode 0 builds and shows a full-screen, non-cancellable dialog whose three images
 * each get their own listener. Any other mode checks the amount against the limits
 * WalletInfoCallback stored on the fragment, then checks the withdraw_status preference and the
 * fragment's verifyStatus and activeBanking flags. Only after all of these does it disable the
 * button and send a signed withdrawal request, answered by WithdrawCallback. Each rejection shows
 * an error or a StatusDialog and sends nothing.
 */
package app.bank;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import app.dialogs.StatusDialog;
import androidx.fragment.app.FragmentActivity;

import app.api.ApiClient;
import app.callback.ImageClickListener;
import app.contact.CallDialogHolder;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.listener.DialogClickListener;
import app.util.PrefsHelper;
import com.briderel.sarain.R;
import com.briderel.sarain.utils.RequestSigner;
import retrofit2.Call;

public final class WithdrawClickListener implements View.OnClickListener {
    /**
     * 0 selects the contact dialog; every other value selects the withdrawal.
     */
    public final int mode;
    public final WithdrawFragment fragment;

    // Constructor with switch parameter
    public WithdrawClickListener(WithdrawFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: // Call / WhatsApp contact dialog
                CallDialogHolder callDialog = new CallDialogHolder();
                final FragmentActivity activity = fragment.requireActivity();
                // requestWindowFeature has to run before setContentView, as Android requires. The
                // transparent background and MATCH_PARENT size let the layout's own shape fill the
                // screen.
                callDialog.dialog = new Dialog(activity);
                ((Dialog) callDialog.dialog).requestWindowFeature(Window.FEATURE_NO_TITLE);
                ((Dialog) callDialog.dialog).setCancelable(false);
                ((Dialog) callDialog.dialog).setContentView(R.layout.callwhatappdialog);
                ((Dialog) callDialog.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Window window = ((Dialog) callDialog.dialog).getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.CENTER);

                // Looked up on the dialog after its content is set, and stored on the holder that
                // each image listener receives.
                callDialog.callImage = (ImageView)((Dialog) callDialog.dialog).findViewById(R.id.callid);
                callDialog.whatsappImage = (ImageView)((Dialog) callDialog.dialog).findViewById(R.id.whatsappid);
                callDialog.closeImage = (ImageView)((Dialog) callDialog.dialog).findViewById(R.id.closeimg);

                ((ImageView) callDialog.whatsappImage).setOnClickListener(new ImageClickListener(callDialog, activity, 0));
                ((ImageView) callDialog.callImage).setOnClickListener(new ImageClickListener(callDialog, activity, 1));
                ((ImageView) callDialog.closeImage).setOnClickListener(new DialogClickListener(7, callDialog));
                ((Dialog) callDialog.dialog).show();
                break;

            default: // Withdraw button
                // Every amount rejection sets the same message, built from both limits, so the
                // user sees the allowed range whichever check failed.
                if (BidHelper.textEquals(fragment.amountInput, "")) {
                    fragment.amountInput.setError(fragment.getResources().getString(R.string.minimum_withdraw_is) + " " + fragment.maxPoints
                            + fragment.getResources().getString(R.string.maximum_withdraw_is) + fragment.minPoints);
                } else if (fragment.amountInput.getText().toString().trim().contains(".")) {
                    fragment.amountInput.setError(fragment.getResources().getString(R.string.minimum_withdraw_is) + " " + fragment.maxPoints
                            + fragment.getResources().getString(R.string.maximum_withdraw_is) + fragment.minPoints);
                } else if (fragment.amountInput.getText().toString().trim().contains(",")) {
                    fragment.amountInput.setError(fragment.getResources().getString(R.string.minimum_withdraw_is) + " " + fragment.maxPoints
                            + fragment.getResources().getString(R.string.maximum_withdraw_is) + fragment.minPoints);
                } else if (Double.parseDouble(fragment.amountInput.getText().toString().trim()) < fragment.maxPoints) {
                    fragment.amountInput.setError(fragment.getResources().getString(R.string.minimum_withdraw_is) + " " + fragment.maxPoints
                            + fragment.getResources().getString(R.string.maximum_withdraw_is) + fragment.minPoints);
                } else if (Double.parseDouble(fragment.amountInput.getText().toString().trim()) > fragment.minPoints) {
                    fragment.amountInput.setError(fragment.getResources().getString(R.string.minimum_withdraw_is) + " " + fragment.maxPoints
                            + fragment.getResources().getString(R.string.maximum_withdraw_is) + fragment.minPoints);
                } else {
                    // Any withdraw_status other than "1" shows withdraw_msg and sends nothing.
                    if (!PrefsHelper.getStringPref(fragment.requireActivity(), "withdraw_status").equals("1")) {
                        final StatusDialog dialog = new StatusDialog(fragment.getResources().getString(R.string.withdraw_msg), "false");
                        dialog.show(fragment.requireActivity());
                        dialog.listener = new LoadingDialog(this, dialog, 28);
                    } else {
                        // Both flags must equal "1". The early return leaves the button enabled
                        // because no request is made.
                        if (!fragment.verifyStatus.equals("1") || !fragment.activeBanking.equals("1")) {
                            final StatusDialog dialog = new StatusDialog(fragment.getResources().getString(R.string.banking_not_available), "false");
                            dialog.show(fragment.requireActivity());
                            dialog.listener = new LoadingDialog(this, dialog, 1);
                            return;
                        }

                        final String amount = fragment.amountInput.getText().toString().trim();
                        final LoadingDialog loadingDialog = new LoadingDialog();
                        loadingDialog.showLoader(fragment.requireActivity());

                        // Stays disabled until WithdrawCallback re-enables it, so a second tap
                        // cannot send another request while one is pending.
                        fragment.addButton.setEnabled(false);

                        final JsonResponseBody json = new JsonResponseBody();
                        json.put("env_type", "Prod");
                        json.put("app_key", PrefsHelper.getStringPref(fragment.requireActivity(), "appKey"));
                        json.put("unique_token", PrefsHelper.getStringPref(fragment.requireActivity(), "uniqueToken"));
                        // request_amount is the trimmed text that passed the checks above, sent as
                        // a string.
                        json.put("request_amount", amount);
                        json.putNumber("payment_method", 1);


                        String rawJson = json.toString();
                        String timestamp = BidHelper.timestamp(1000L);

                        // Signed over rawJson, the body as serialized just above, with the same
                        // timestamp that is passed to the call.
                        String token = RequestSigner.sign(timestamp, rawJson);

                        final Call<JsonResponseBody> call = ApiClient.getInstance(fragment.requireActivity()).service.requestWithdraw(timestamp, token, json);
                        call.enqueue(new WithdrawCallback(fragment, loadingDialog));
                    }
                }
                break;
        }
    }
}
