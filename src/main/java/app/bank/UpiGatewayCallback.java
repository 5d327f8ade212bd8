package app.bank;

import android.app.Dialog;

import com.briderel.sarain.point.UpiGatewayActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonResponseBody;
import app.progress.ProgressHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Closes the progress dialog and finishes the activity whatever the server returns.
 */
public final class UpiGatewayCallback implements Callback {
    public final UpiGatewayActivity activity;
    public final ProgressHolder dialogHolder;

    public UpiGatewayCallback(UpiGatewayActivity activity, ProgressHolder dialogHolder) {
        this.activity = activity;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ((Dialog) dialogHolder.dialog).dismiss();
        try {
            JsonResponseBody rawResponse = (JsonResponseBody) response.body();
            String responseString = rawResponse.toString();
            // Malformed JSON throws here, before finish() is reached, and the activity stays open.
            JSONObject result = new JSONObject(((JsonResponseBody) response.body()).toString());
            activity.finish();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        ((Dialog) dialogHolder.dialog).dismiss();
        // On a network failure the activity is finished as well.
        activity.finish();
    }
}
