/*
 * Handles the server reply for two screens, chosen by the kind set in the constructor. Kind 0
 * belongs to EnterNewMpinFragment: on status "true" it packs the mobile, user name, the MPIN typed
 * on screen and the returned otp into a Bundle and swaps a VerifyOtpFragment into the framlayout
 * container. Kind 1 belongs to AddPointFragment: it passes the order's result object to
 * handleOrderResult. The two string fields mean different things per kind. Missing bodies and JSON
 * errors are sent through onFailure, so each kind shows its failure UI in one place.
 */
package app.login;

import android.os.Bundle;
import android.widget.Toast;

import app.dialogs.StatusDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bank.AddPointFragment;
import app.bank.LoadingDialog;

import com.briderel.sarain.R;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiResponseCallback implements Callback {
    /**
     * 0 when built with the EnterNewMpinFragment constructor and 1 with the AddPointFragment
     * constructor; both callbacks cast target according to this value.
     */
    public final int kind;
    public final Fragment target;
    public final LoadingDialog loader;
    /**
     * Mobile number for kind 0, amount for kind 1; the next field is the user name for kind 0 and
     * the order id for kind 1.
     */
    public final String mobileOrAmount;
    public final String userNameOrOrderId;

    public ApiResponseCallback(EnterNewMpinFragment enterNewMpinFragment, LoadingDialog loadingDialog, String mobile, String userName) {
        this.kind = 0;
        this.target = enterNewMpinFragment;
        this.loader = loadingDialog;
        this.mobileOrAmount = mobile;
        this.userNameOrOrderId = userName;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            case 0:
                this.loader.dismiss();
                new StatusDialog(((EnterNewMpinFragment) this.target).requireActivity().getString(R.string.unable_to_load_data), "false").show(((EnterNewMpinFragment) this.target).requireActivity());
                return;
            default:
                // The toast text is the throwable's message after a fixed prefix, so a JSON parse
                // error shows the org.json message here.
                Toast.makeText(((AddPointFragment) this.target).requireActivity(), "Error:1111 " + t.getMessage(), Toast.LENGTH_SHORT).show();
                this.loader.dismiss();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0:
                this.loader.dismiss();
                // A reply with no body, such as a non-2xx status, is turned into an IOException
                // carrying the HTTP code and shown as the unable-to-load dialog.
                if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                try {
                    // The Gson tree is turned back into text and reparsed with org.json; a missing
                    // "status" key throws JSONException and lands in the catch below.
                    JSONObject json = new JSONObject(((JsonObject) response.body()).toString());
                    // Status is compared as the text "true" or "false"; any other value matches
                    // neither branch and nothing is shown.
                    if (json.getString("status").equals("true")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", this.mobileOrAmount);
                        bundle.putString("user_name", this.userNameOrOrderId);
                        // The MPIN is read from the fragment's input when the reply arrives, not
                        // when the request was sent.
                        bundle.putString("mpin", ((EnterNewMpinFragment) this.target).mpinInput.getText().toString());
                        bundle.putString("otp", json.optString("otp"));
                        Fragment verifyOtpFragment = new VerifyOtpFragment();
                        verifyOtpFragment.setArguments(bundle);
                        FragmentManager fragmentManager = ((EnterNewMpinFragment) this.target).requireActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // replace removes the MPIN screen from the container, and no back-stack
                        // entry is added.
                        transaction.replace(R.id.framlayout, verifyOtpFragment);
                        transaction.commit();
                    }
                    if (json.getString("status").equals("false")) {
                        StatusDialog alert = new StatusDialog(json.getString("msg"), json.getString("status"));
                        alert.show(((EnterNewMpinFragment) this.target).requireActivity());
                        alert.listener = new LoadingDialog(this, alert, 24);
                    }
                    return;
                } catch (JSONException e) {
                    onFailure(call, e);
                    return;
                }
            default:
                // Kind 1 needs both a 2xx status and a body; otherwise only the generic "Request
                // failed" toast appears.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject json = new JSONObject(((JsonObject) response.body()).toString());
                        // Unlike kind 0, status is read as a boolean; org.json getBoolean also
                        // accepts the strings "true" and "false".
                        if (json.getBoolean("status")) {
                            json.getString("message");
                            JSONObject result = json.getJSONObject("result");
                            ((AddPointFragment) this.target).handleOrderResult(this.mobileOrAmount, this.userNameOrOrderId, result);
                        } else {
                            Toast.makeText(((AddPointFragment) this.target).requireActivity(), json.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        onFailure(call, e);
                    }
                } else {
                    Toast.makeText(((AddPointFragment) this.target).requireActivity(), "Request failed", Toast.LENGTH_SHORT).show();
                }
                // The loader is dismissed after every kind 1 branch, whether it succeeded, was
                // rejected or failed to parse.
                this.loader.dismiss();
                return;
        }
    }

    /**
     * Builds the kind 1 variant: amount and order id fill the fields that hold mobile and user
     * name in kind 0.
     */
    public ApiResponseCallback(AddPointFragment addPointFragment, LoadingDialog loadingDialog, String amount, String orderId) {
        this.kind = 1;
        this.target = addPointFragment;
        this.mobileOrAmount = amount;
        this.userNameOrOrderId = orderId;
        this.loader = loadingDialog;
    }
}
