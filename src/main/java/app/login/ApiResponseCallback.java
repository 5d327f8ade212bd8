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
    public final int kind;
    public final Fragment target;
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
                new StatusDialog(((EnterNewMpinFragment) this.target).requireActivity().getString(R.string.unable_to_load_data), "false").show(((EnterNewMpinFragment) this.target).requireActivity());
                return;
            default:
                Toast.makeText(((AddPointFragment) this.target).requireActivity(), "Error:1111 " + th.getMessage(), Toast.LENGTH_SHORT).show();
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
                        Fragment verifyOtpFragment = new VerifyOtpFragment();
                        verifyOtpFragment.setArguments(bundle);
                        FragmentManager fragmentManager = ((EnterNewMpinFragment) this.target).requireActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.framlayout, verifyOtpFragment);
                        transaction.commit();
                    }
                    if (jSONObject.getString("status").equals("false")) {
                        StatusDialog alert = new StatusDialog(jSONObject.getString("msg"), jSONObject.getString("status"));
                        alert.show(((EnterNewMpinFragment) this.target).requireActivity());
                        alert.listener = new LoadingDialog(this, alert, 24);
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
                            Toast.makeText(((AddPointFragment) this.target).requireActivity(), jSONObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        onFailure(call, e);
                    }
                } else {
                    Toast.makeText(((AddPointFragment) this.target).requireActivity(), "Request failed", Toast.LENGTH_SHORT).show();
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
