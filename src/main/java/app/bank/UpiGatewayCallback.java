/*
 * Closes the gateway activity once its request completes. The progress dialog in dialogHolder is
 * dismissed and the activity finished, whether the reply parses, has no body or fails. Apart from
 * that parse, the reply's contents are not used, so they do not change the outcome.
 */
package app.bank;

import android.app.Dialog;

import com.briderel.sarain.point.UpiGatewayActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.json.JsonResponseBody;
import app.progress.ProgressHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
        // A null body, as Retrofit gives for an unsuccessful status, becomes an IOException with
        // the HTTP code and goes to onFailure, which finishes the activity as well.
        if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
        try {
            // Malformed JSON throws here and goes to onFailure, which finishes the activity too.
            JSONObject result = new JSONObject(((JsonResponseBody) response.body()).toString());
            activity.finish();
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        ((Dialog) dialogHolder.dialog).dismiss();
        activity.finish();
    }
}
