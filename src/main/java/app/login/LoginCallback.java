/*
 * Handles replies for three flows chosen by kind. Kind 0 checks a mobile number: on "true" it
 * shows a RegisteredMobileDialog with a ConfirmAction, and on "false" it opens UserNameActivity
 * with the mobile. Kind 1 opens RecoverMpinLogin with the mobile and returned otp, then finishes
 * LoginActivity. Any other kind reads an OrderResponse and chains a second signed addPointOrder
 * request, handled by PointOrderCallback. Every failure just dismisses the loader.
 */
package app.login;

import android.content.Intent;

import app.bank.AddPointFragment;
import app.bank.LoadingDialog;
import app.bank.PointOrderCallback;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.model.OrderResponse;
import app.api.ApiClient;
import app.util.PrefsHelper;
import app.ui.ConfirmAction;
import app.ui.RegisteredMobileDialog;

import com.briderel.sarain.loginactivity.LoginActivity;
import com.briderel.sarain.loginactivity.RecoverMpinLogin;
import com.briderel.sarain.loginactivity.UserNameActivity;
import com.briderel.sarain.utils.RequestSigner;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback {
    /**
     * The three-argument constructor always sets 1; the four-argument one takes kind as given, and
     * any value other than 0 or 1 takes the order path.
     */
    public final int kind;
    public final Object target;
    public final LoadingDialog loader;
    /**
     * The mobile number for kinds 0 and 1, the amount for the order path.
     */
    public final String mobileOrAmount;

    public LoginCallback(LoginActivity loginActivity, LoadingDialog loadingDialog, String mobile) {
        super();
        this.kind = 1;
        this.target = loginActivity;
        this.loader = loadingDialog;
        this.mobileOrAmount = mobile;
    }

    public LoginCallback(Object target, String mobileOrAmount, LoadingDialog loadingDialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.mobileOrAmount = mobileOrAmount;
        this.loader = loadingDialog;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            case 0:
                this.loader.dismiss();
                return;
            case 1:
                this.loader.dismiss();
                return;
            default:
                this.loader.dismiss();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // This check runs before the switch, so it covers every kind, including the order path.
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        switch (this.kind) {
            case 0:
                try {
                    JSONObject json = new JSONObject(((JsonObject) response.body()).toString());
                    if (json.getString("status").equals("true")) {
                        RegisteredMobileDialog registeredDialog = new RegisteredMobileDialog(22);
                        registeredDialog.listener = new ConfirmAction(this, registeredDialog, 25);
                        registeredDialog.show((LoginActivity) this.target);
                    }
                    if (json.getString("status").equals("false")) {
                        Intent intent = new Intent((LoginActivity) this.target, UserNameActivity.class);
                        intent.putExtra("mobile", this.mobileOrAmount);
                        ((LoginActivity) this.target).startActivity(intent);
                    }
                } catch (JSONException e) {
                    onFailure(call, e);
                }
                // Dismissed only after the dialog or activity start has been issued, so the loader
                // stays up while they are set up.
                this.loader.dismiss();
                break;
            case 1:
                this.loader.dismiss();
                try {
                    JSONObject json = new JSONObject(((JsonObject) response.body()).toString());
                    if (json.getString("status").equals("true")) {
                        // The intent carries the mobile and otp, and LoginActivity is finished
                        // after the start, so going back does not return to it.
                        Intent intent = new Intent((LoginActivity) this.target, RecoverMpinLogin.class);
                        intent.putExtra("mobile", this.mobileOrAmount);
                        intent.putExtra("otp", json.optString("otp"));
                        ((LoginActivity) this.target).startActivity(intent);
                        ((LoginActivity) this.target).finish();
                    }
                } catch (JSONException e) {
                    onFailure(call, e);
                }
                break;
            default:
                if (response.isSuccessful()) {
                    // Here the body is cast to OrderResponse rather than JsonObject, so this kind
                    // must only be attached to calls typed that way.
                    String orderId = ((OrderResponse) response.body()).orderId;
                    AddPointFragment addPointFragment = (AddPointFragment) this.target;
                    addPointFragment.getClass();
                    // A new loader is created for the chained request, because this.loader is
                    // dismissed below as soon as the second call is enqueued.
                    LoadingDialog loadingDialog = new LoadingDialog();
                    loadingDialog.showLoader(addPointFragment.requireActivity());
                    JsonResponseBody request = new JsonResponseBody();
                    request.put("env_type", "Prod");
                    request.put("app_key", PrefsHelper.getStringPref(addPointFragment.requireActivity(), "appKey"));
                    request.put("unique_token", PrefsHelper.getStringPref(addPointFragment.requireActivity(), "uniqueToken"));
                    request.put("amount", this.mobileOrAmount);
                    request.put("orderid", orderId);
                    // The body is turned into text before signing, and the signature covers the
                    // timestamp and exactly this text, so every field must be put before this
                    // line.
                    String body = request.toString();
                    String timestamp = BidHelper.timestamp(1000L);
                    String signature = RequestSigner.sign(timestamp, body);
                    // The same amount and the order id from the first reply are forwarded so
                    // PointOrderCallback can finish the order.
                    ApiClient.getInstance(addPointFragment.requireActivity()).service.addPointOrder(timestamp, signature, request).enqueue(new PointOrderCallback(addPointFragment, loadingDialog, this.mobileOrAmount, orderId));
                }
                this.loader.dismiss();
                break;
        }
    }
}
