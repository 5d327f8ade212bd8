/*
 * Builds the settings screen: four notification switches, each tied to a preference key and a
 * notification type sent to the server, plus a Hindi/English radio group saved as "hi" or "en". A
 * switch change first stores 1 or 0 locally, then sends a signed update whose reply and failure
 * are both ignored. The language choice is only stored; this class does nothing else with it.
 */
package app.callback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.RequestSigner;

import app.api.ApiClient;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.util.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notification switches (stored as 0/1 and sent to the server) and the app language.
 */
public class SettingFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        bindSwitch(view.findViewById(R.id.switchnotification), "notification_status", "notification");
        bindSwitch(view.findViewById(R.id.switchgame), "game_notification", "game");
        bindSwitch(view.findViewById(R.id.switchstarline), "starline_notification", "starline");
        bindSwitch(view.findViewById(R.id.switchjackpot), "jackpot_notification", "jackpot");

        RadioGroup languageGroup = view.findViewById(R.id.languagegroup);
        // Any stored value other than "hi" checks English.
        languageGroup.check(PrefsHelper.getStringPref(requireActivity(), "language").equals("hi") ? R.id.langhindi : R.id.langenglish);
        // The listener is attached after check(), so setting the saved language does not write it
        // back.
        languageGroup.setOnCheckedChangeListener((group, checkedId) ->
                PrefsHelper.saveStringPref(requireActivity(), "language", checkedId == R.id.langhindi ? "hi" : "en"));
        return view;
    }

    /**
     * Sets the switch from the stored value, then attaches the listener so that restoring it
     * sends nothing.
     */
    public final void bindSwitch(Switch notificationSwitch, String key, String type) {
        // Only a stored 1 turns the switch on; any other value reads as off.
        notificationSwitch.setChecked(PrefsHelper.getIntPref(requireActivity(), key) == 1);
        notificationSwitch.setOnCheckedChangeListener((button, isChecked) -> updateNotification(key, type, isChecked));
    }

    public final void updateNotification(String key, String type, boolean isChecked) {
        // The value is saved before the request, so the switch state is kept locally even when the
        // request fails.
        PrefsHelper.saveIntPref(isChecked ? 1 : 0, requireActivity(), key);
        JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
        requestData.put("app_key", PrefsHelper.getStringPref(requireActivity(), "appKey"));
        requestData.put("unique_token", PrefsHelper.getStringPref(requireActivity(), "uniqueToken"));
        requestData.put("notification_type", type);
        // The server gets the state as the string "1" or "0", matching the int stored locally.
        requestData.put("status", isChecked ? "1" : "0");
        String body = requestData.toString();
        String timestamp = BidHelper.timestamp(1000L);
        String calculatedSignature = RequestSigner.sign(timestamp, body);
        ApiClient.getInstance(requireActivity()).service.updateNotification(timestamp, calculatedSignature, requestData).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }
}
