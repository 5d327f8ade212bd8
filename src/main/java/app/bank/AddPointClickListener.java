/*
 * Handles taps on the deposit screen's buttons and picks its behaviour from the action code fixed
 * at construction. Code 0 pays through a UPI app chooser, codes 1 and 2 create an order with a
 * payment gateway over HTTP, and any other value opens the how-to video. Codes 0 to 2 check the
 * fragment's amount field in a fixed order (empty, decimal point, comma, below minPoints, above
 * maxPoints) and show an alert on the first check that fails. An amount that passes is stored in
 * fragment.selectedAmount before any payment starts, and the launcher or HTTP callbacks that run
 * later read their state from the same fragment.
 */
package app.bank;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialogs.StatusDialog;

import com.briderel.sarain.apppages.HowtoPlayvideoActivity;

import java.util.Base64;
import java.util.UUID;

import app.api.ApiService;
import app.api.ApiClient;
import app.config.GameStateHolder;
import app.helper.BidHelper;
import app.json.JsonBuilder;
import app.json.JsonResponseBody;
import app.login.ApiResponseCallback;
import app.login.LoginCallback;
import app.model.GatewayOrderResponse;
import app.util.PrefsHelper;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AddPointClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick. AddPointFragment passes 0 for the add button, 1 and 2 for the
     * two gateway buttons, and 3 for the how-to button, which falls to the default branch.
     */
    public final int action;
    /**
     * Source of all input and limits. onClick reads the fragment's field values at tap time, so a
     * tap before they are set sees the defaults of 0 and the empty string.
     */
    public final AddPointFragment fragment;

    public AddPointClickListener(AddPointFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {

            case 0: {
                // An empty field skips this whole block and falls through to the generic "PLEASE
                // ADD VALID POINT" alert at the end of the case.
                if (!BidHelper.textEquals(fragment.amountInput, "")) {
                    // A decimal point rejects the amount outright rather than rounding it, so
                    // "100.5" is refused here and only whole numbers reach the numeric checks.
                    if (fragment.amountInput.getText().toString().trim().contains(".")) {
                        new android.app.AlertDialog.Builder(fragment.requireActivity())
                                .setTitle("ALERT")
                                .setMessage("Please enter Number points value only")
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                        return;
                    } else if (!fragment.amountInput.getText().toString().trim().contains(",")) {
                        // Both bounds are inclusive: with minPoints 100 and maxPoints 10000, "100"
                        // and "10000" pass, "99" gets the minimum alert, and "10001" falls through
                        // to the maximum alert below. The text is parsed as a double and compared
                        // against the int limits.
                        if (Double.parseDouble(fragment.amountInput.getText().toString().trim()) < fragment.minPoints) {
                            new android.app.AlertDialog.Builder(fragment.requireActivity())
                                    .setTitle("ALERT")
                                    .setMessage("Min point Add - " + fragment.minPoints)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                        } else {
                            // Only this branch starts a payment; every other path through the case
                            // shows an alert and returns.
                            if (Double.parseDouble(fragment.amountInput.getText().toString().trim()) <= fragment.maxPoints) {
                                String amt = fragment.amountInput.getText().toString().trim();
                                fragment.selectedAmount = amt;
                                // The button is disabled so a second payment cannot start while
                                // the chooser is open. DepositCallback and PointOrderCallback
                                // enable it again when their request ends.
                                fragment.addButton.setEnabled(false);
                                UUID randomUUID = UUID.randomUUID();
                                // Removing the hyphens from a UUID gives a fresh 32-character hex
                                // reference for the UPI tr field on every tap.
                                String transId = randomUUID.toString().replace("-", "");
                                // Standard UPI deep link: pa is the payee VPA, tr the transaction
                                // reference, tn the note, am the amount and cu the currency, so
                                // any installed UPI app can handle it.
                                Uri uri = Uri.parse("upi://pay").buildUpon()
                                        .appendQueryParameter("pa", "" + fragment.merchantVpa)
                                        .appendQueryParameter("pn", "")
                                        .appendQueryParameter("tr", transId)
                                        .appendQueryParameter("tn", "Transction")
                                        .appendQueryParameter("am", amt)
                                        .appendQueryParameter("cu", "INR")
                                        .build();

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(uri);
                                // The chooser makes the user pick the UPI app each time instead of
                                // going to a default handler.
                                Intent chooser = Intent.createChooser(intent, "Pay with");

                                // The payment result comes back through the launcher registered in
                                // AddPointFragment's constructor, not to this method.
                                fragment.payLauncher.launch(chooser);
                                return;
                            }

                            new AlertDialog.Builder(fragment.requireActivity())
                                    .setTitle("ALERT")
                                    .setMessage("Max point Add - " + fragment.maxPoints)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                            return;
                        }
                        return;
                    } else {
                        // Reached when the text contains a comma, as in "1,000"; grouped numbers
                        // are refused rather than parsed.
                        new AlertDialog.Builder(fragment.requireActivity())
                                .setTitle("ALERT")
                                .setMessage("Please enter Number points value only")
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                        return;
                    }
                }
                new AlertDialog.Builder(fragment.requireActivity())
                        .setTitle("ALERT")
                        .setMessage("PLEASE ADD VALID POINT")
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                return;
            }
            case 1: {
                // Runs the same checks in the same order as action 0, with messages shown in
                // StatusDialog instead of AlertDialog. On this path the add button is not
                // disabled.
                if (BidHelper.textEquals(fragment.amountInput, "")) {
                    StatusDialog dialog = new StatusDialog("Please add valid points", "false");
                    dialog.show(fragment.requireActivity());
                    dialog.listener = new CloseDialogListener(dialog);
                } else if (fragment.amountInput.getText().toString().trim().contains(".")) {
                    StatusDialog dialog = new StatusDialog("Please enter Number points value only", "false");
                    dialog.show(fragment.requireActivity());
                    dialog.listener = new CloseDialogListener(dialog);
                } else if (fragment.amountInput.getText().toString().trim().contains(",")) {
                    StatusDialog dialog = new StatusDialog("Please enter Number points value only", "false");
                    dialog.show(fragment.requireActivity());
                    dialog.listener = (data) -> dialog.dismiss();
                } else if (Double.parseDouble(fragment.amountInput.getText().toString().trim()) < fragment.minPoints) {
                    StatusDialog dialog = new StatusDialog("Start Deposit with Minimum : " + fragment.minPoints, "false");
                    dialog.show(fragment.requireActivity());
                    dialog.listener = new CloseDialogListener(dialog);
                } else {
                    if (Double.parseDouble(fragment.amountInput.getText().toString().trim()) <= fragment.maxPoints) {
                        String amt = fragment.amountInput.getText().toString().trim();
                        fragment.selectedAmount = amt;

                        LoadingDialog loader = new LoadingDialog();
                        loader.showLoader(fragment.requireActivity());

                        // HTTP Basic authorization: the gateway key id and secret are joined by a
                        // colon and Base64-encoded.
                        String rawAuth = GameStateHolder.gatewayKeyId + ":" + GameStateHolder.gatewayKeySecret;
                        String encodedAuth = Base64.getEncoder().encodeToString(rawAuth.getBytes());
                        String authHeader = "Basic " + encodedAuth;

                        JsonResponseBody payload = new JsonResponseBody();
                        // Appending two zeros scales the amount to hundredths, so a deposit of
                        // "500" is sent as "50000". The text is already known to be a whole number
                        // with no separators, so this concatenation equals multiplying by 100.
                        payload.put("amount", amt + "00");
                        payload.put("currency", "INR");

                        // The order request runs asynchronously. LoginCallback receives the loader
                        // shown above and the unscaled amount.
                        ApiClient.getClient().create(ApiService.class)
                                .createOrder(authHeader, payload)
                                .enqueue(new LoginCallback(fragment, amt, loader, 2));
                        return;
                    }

                    StatusDialog dialog = new StatusDialog("Maximum Points Can be Deposit : " + fragment.maxPoints, "false");
                    dialog.show(fragment.requireActivity());
                    dialog.listener = new CloseDialogListener(dialog);
                }
                return;
            }
            case 2: {
                if (BidHelper.textEquals(fragment.amountInput, "")) {
                    StatusDialog dialog = new StatusDialog("Please add valid points", "false");
                    dialog.show(fragment.requireActivity());
                    dialog.listener = new CloseDialogListener(dialog);
                } else if (fragment.amountInput.getText().toString().trim().contains(".")) {
                    StatusDialog dialog = new StatusDialog("Please enter Number points value only", "false");
                    dialog.show(fragment.requireActivity());
                    dialog.listener = new CloseDialogListener(dialog);
                } else if (fragment.amountInput.getText().toString().trim().contains(",")) {
                    StatusDialog dialog = new StatusDialog("Please enter Number points value only", "false");
                    dialog.show(fragment.requireActivity());
                    dialog.listener = (data) -> {
                        dialog.dismiss();
                    };
                } else if (Double.parseDouble(fragment.amountInput.getText().toString().trim()) < fragment.minPoints) {
                    StatusDialog dialog = new StatusDialog("Start Deposit with Minimum : " + fragment.minPoints, "false");
                    dialog.show(fragment.requireActivity());
                    dialog.listener = new CloseDialogListener(dialog);
                } else {
                    if (Double.parseDouble(fragment.amountInput.getText().toString().trim()) <= fragment.maxPoints) {
                        String amt = fragment.amountInput.getText().toString().trim();
                        fragment.selectedAmount = amt;

                        LoadingDialog loader = new LoadingDialog();
                        loader.showLoader(fragment.requireActivity());

                        JsonBuilder cfg = new JsonBuilder();
                        cfg.register(new ResponseAdapter(2), GatewayOrderResponse.class);
                        cfg.build();

                        // A new Retrofit instance is built for the gateway URL on each tap. Its
                        // callback executor posts to the main looper, so the response callback
                        // runs on the UI thread and may touch views.
                        ApiService api = new Retrofit.Builder()
                                .baseUrl(GameStateHolder.gatewayUrl)
                                .addConverterFactory(GsonConverterFactory.create())
                                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                                .build()
                                .create(ApiService.class);

                        UUID random = UUID.randomUUID();
                        String mobile = PrefsHelper.getStringPref(fragment.requireActivity(), "usermobile");
                        String apikey = GameStateHolder.gatewayApiKey;
                        // Unlike action 0, the UUID keeps its hyphens here. The same string is
                        // both sent to the gateway and handed to ApiResponseCallback.
                        String orderId = String.valueOf(random);
                        // The merchant parameter is filled with the gateway base URL itself.
                        String merchant = GameStateHolder.gatewayUrl;
                        String name = PrefsHelper.getStringPref(fragment.requireActivity(), "userName");
                        String playtype = "Deposit";

                        // The amount goes out unscaled here, unlike action 1, which appends two
                        // zeros.
                        Call call = api.createGatewayOrder(mobile, apikey, amt, orderId, merchant, name, playtype);
                        call.enqueue(new ApiResponseCallback(fragment, loader, amt, orderId));
                        return;
                    }

                    StatusDialog dialog = new StatusDialog("Maximum Points Can be Deposit : " + fragment.maxPoints, "false");
                    dialog.show(fragment.requireActivity());
                    dialog.listener = new CloseDialogListener(dialog);
                }
                return;
            }
            default: {
                // Action 3 and any other code land here. While videoLink is still its initial
                // empty string, the tap does nothing.
                if (!fragment.videoLink.equals("")) {
                    Intent intent = new Intent(fragment.requireActivity(), HowtoPlayvideoActivity.class);
                    intent.putExtra("videolink", fragment.videoLink);
                    fragment.startActivity(intent);
                }
            }
        }
    }
}
