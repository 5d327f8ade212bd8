/*
 * Handles the submit button of two registration screens, picked by mode. Mode 1 checks that the
 * fragment's mpinInput holds at least four characters, shows a loader and posts a signed
 * sendRegisterOtp request with the mobile and user name, handing the reply to ApiResponseCallback
 * along with both values. Every other mode reads the typed code from the same field, checks the
 * same minimum and posts a signed register request that uses the mobile stored on
 * VerifyOtpFragment. Nothing is sent while the field is too short.
 */
package app.forms;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.api.ApiClient;
import app.bank.LoadingDialog;
import app.handlers.MultiModeResponseHandler;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.login.ApiResponseCallback;
import app.login.EnterNewMpinFragment;
import app.login.VerifyOtpFragment;
import app.util.PrefsHelper;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.RequestSigner;

/**
 * Registration steps. Mode 1 (EnterNewMpinFragment; first = mobile, second = user name) asks for
 * the registration OTP. Mode 2 (VerifyOtpFragment; first = user name, second = MPIN) registers
 * with the typed OTP, which the server checks.
 */
public final class FormSubmitListener implements View.OnClickListener {
    /**
     * Only 1 is a named case, so every other value, including 0, takes the register branch;
     * fragment must then be a VerifyOtpFragment or the cast throws ClassCastException.
     */
    public final int mode;
    public final Fragment fragment;
    public final String first;
    public final String second;

    public FormSubmitListener(Fragment fragment, String first, String second, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 1: {
                EnterNewMpinFragment enterNewMpinFragment = (EnterNewMpinFragment) fragment;
                // Text such as "123" sets an error on the field and returns before any loader is
                // shown, so nothing needs undoing.
                if (enterNewMpinFragment.mpinInput.getText().toString().length() < 4) {
                    enterNewMpinFragment.mpinInput.setError(enterNewMpinFragment.requireActivity().getString(R.string.invalid_mpin));
                    return;
                }
                LoadingDialog loadingDialog = new LoadingDialog();
                loadingDialog.showLoader(enterNewMpinFragment.requireActivity());
                JsonResponseBody request = BidHelper.newBody("env_type", "Prod");
                request.put("app_key", PrefsHelper.getStringPref(enterNewMpinFragment.requireActivity(), "appKey"));
                request.put("mobile", first);
                request.put("user_name", second);
                request.put("device_id", PrefsHelper.getStringPref(enterNewMpinFragment.requireActivity(), ""));
                // The timestamp is in seconds, for example 12345 ms gives "12", and signing uses
                // the body text as it is now, so every key must be put before this line or the
                // sent body would differ from the signed text.
                String timestamp = BidHelper.timestamp(1000L);
                String signature = RequestSigner.sign(timestamp, request.toString());
                // The loader goes to ApiResponseCallback with the call; this method does not
                // dismiss it.
                ApiClient.getInstance(enterNewMpinFragment.requireActivity()).service.sendRegisterOtp(timestamp, signature, request).enqueue(new ApiResponseCallback(enterNewMpinFragment, loadingDialog, first, second));
                return;
            }
            default: {
                VerifyOtpFragment verifyOtpFragment = (VerifyOtpFragment) fragment;
                String otp = verifyOtpFragment.mpinInput.getText().toString();
                // This branch shows no loader, so the early return leaves nothing on screen to
                // close.
                if (otp.length() < 4) {
                    verifyOtpFragment.mpinInput.setError(verifyOtpFragment.requireActivity().getString(R.string.editotpmsg));
                    return;
                }
                JsonResponseBody request = BidHelper.newBody("env_type", "Prod");
                request.put("app_key", PrefsHelper.getStringPref(verifyOtpFragment.requireActivity(), "appKey"));
                request.put("device_id", PrefsHelper.getStringPref(verifyOtpFragment.requireActivity(), ""));
                request.put("mobile", verifyOtpFragment.mobile);
                request.put("user_name", first);
                request.put("security_pin", second);
                request.put("otp", otp);
                String timestamp = BidHelper.timestamp(1000L);
                String signature = RequestSigner.sign(timestamp, request.toString());
                // No loader is created or passed here; MultiModeResponseHandler gets mode 1 and
                // the fragment.
                ApiClient.getInstance(verifyOtpFragment.requireActivity()).service.register(timestamp, signature, request).enqueue(new MultiModeResponseHandler(1, verifyOtpFragment));
                return;
            }
        }
    }
}
