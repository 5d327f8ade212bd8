/*
 * Handles the jackpot notification switch and is also the callback for its own request. On each
 * change it saves 1 or 0 under jackpot_notification, then posts a signed updateNotification
 * request with type "jackpot" and the matching status. Both callback methods are empty, so the
 * reply never changes the switch or the saved value.
 */
package app.jackpot.listeners;

import android.widget.CompoundButton;

import com.briderel.sarain.kingjackpot.KingJackpotActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.api.ApiClient;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.util.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The jackpot notification switch: stores the choice and sends it to the server. The answer
 * changes nothing on screen.
 */
public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener, Callback<JsonResponseBody> {
    public final int mode;
    public final KingJackpotActivity activity;

    public NotificationToggleListener(KingJackpotActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The string sent and the int saved come from the same flag, so they always match; the
        // save happens before the request, so it holds even when the request fails.
        String status = isChecked ? "1" : "0";
        // Android calls this listener for setChecked calls from code too, so setting the switch
        // from the saved value after this listener is attached would also send a request.
        PrefsHelper.saveIntPref(isChecked ? 1 : 0, activity, "jackpot_notification");
        JsonResponseBody params = BidHelper.newBody("env_type", "Prod");
        params.put("app_key", PrefsHelper.getStringPref(activity, "appKey"));
        params.put("unique_token", PrefsHelper.getStringPref(activity, "uniqueToken"));
        params.put("notification_type", "jackpot");
        params.put("status", status);
        String timestamp = BidHelper.timestamp(1000L);
        String signature = RequestSigner.sign(timestamp, params.toString());
        // Enqueued with this object, whose empty callbacks leave a failed update unreported on
        // screen.
        ApiClient.getInstance(activity).service.updateNotification(timestamp, signature, params).enqueue(this);
    }

    @Override
    public final void onResponse(Call<JsonResponseBody> call, Response<JsonResponseBody> response) {
    }

    @Override
    public final void onFailure(Call<JsonResponseBody> call, Throwable t) {
    }
}
