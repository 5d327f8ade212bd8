package app.login;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.d4_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.t_2;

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
    public final int kind;
    public final t_2 target;
    public final LoadingDialog loader;
    public final String mobile;
    public final String userName;

    public ApiResponseCallback(EnterNewMpinFragment enterNewMpinFragment, LoadingDialog loadingDialog, String mobile, String userName) {
        this.kind = 0;
        this.target = enterNewMpinFragment;
        this.loader = loadingDialog;
        this.mobile = mobile;
        this.userName = userName;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        switch (this.kind) {
            case 0:
                this.loader.hideLoader();
                new d4_2(((EnterNewMpinFragment) this.target).h().getString(R.string.unable_to_load_data), "false").j(((EnterNewMpinFragment) this.target).h());
                return;
            default:
                Toast.makeText(((AddPointFragment) this.target).h(), "Error:1111 " + th.getMessage(), Toast.LENGTH_SHORT).show();
                th.getMessage();
                this.loader.hideLoader();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0:
                this.loader.hideLoader();
                if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                try {
                    JSONObject jSONObject = new JSONObject(((JsonObject) response.body()).toString());
                    if (jSONObject.getString("status").equals("true")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", this.mobile);
                        bundle.putString("user_name", this.userName);
                        bundle.putString("mpin", ((EnterNewMpinFragment) this.target).mpinInput.getText().toString());
                        bundle.putString("otp", jSONObject.optString("otp"));
                        t_2 verifyOtpFragment = new VerifyOtpFragment();
                        verifyOtpFragment.Q(bundle);
                        q0_2 fragmentManager = ((EnterNewMpinFragment) this.target).h().o();
                        fragmentManager.getClass();
                        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                        transaction.j(R.id.framlayout, verifyOtpFragment);
                        transaction.d(false);
                    }
                    if (jSONObject.getString("status").equals("false")) {
                        d4_2 alert = new d4_2(jSONObject.getString("msg"), jSONObject.getString("status"));
                        alert.j(((EnterNewMpinFragment) this.target).h());
                        alert.g = new LoadingDialog(this, alert, 24);
                    }
                    return;
                } catch (JSONException e) {
                    onFailure(call, e);
                    return;
                }
            default:
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject jSONObject = new JSONObject(((JsonObject) response.body()).toString());
                        if (jSONObject.getBoolean("status")) {
                            jSONObject.getString("message");
                            JSONObject result = jSONObject.getJSONObject("result");
                            ((AddPointFragment) this.target).handleOrderResult(this.mobile, this.userName, result);
                        } else {
                            Toast.makeText(((AddPointFragment) this.target).h(), jSONObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        onFailure(call, e);
                    }
                } else {
                    Toast.makeText(((AddPointFragment) this.target).h(), "Request failed", Toast.LENGTH_SHORT).show();
                    response.message();
                }
                this.loader.hideLoader();
                return;
        }
    }

    public ApiResponseCallback(AddPointFragment addPointFragment, LoadingDialog loadingDialog, String mobile, String userName) {
        this.kind = 1;
        this.target = addPointFragment;
        this.mobile = mobile;
        this.userName = userName;
        this.loader = loadingDialog;
    }
}
