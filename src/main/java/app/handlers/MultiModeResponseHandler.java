package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.dialogs.StatusDialog;

import com.briderel.sarain.R;
import com.briderel.sarain.SplashLayout;
import com.briderel.sarain.loginactivity.LoginWithMpinActivity;

import e1.o0_2;
import e1.o1_2;
import e1.p0_2;

import j6.t_2;

import java.io.IOException;
import java.util.List;

import app.bank.AddPointFragment;
import app.login.VerifyOtpFragment;
import app.model.ListItem;
import app.model.ListResponse;

import app.util.PrefsHelper;

import app.progress.ProgressHolder;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single class covers several roles, and mode picks the branch. Target must have the type that
 * mode expects, or the casts throw ClassCastException. Mode 0 means SplashLayout in onResponse but
 * an o0_2 target in c(), so one instance serves only one of those roles.
 */
public final class MultiModeResponseHandler implements Callback, o1_2 {
    public final int mode; // 0 = SplashLayout / horizontal, 1 = VerifyOtpFragment, 2 = AddPointFragment, other = vertical
    public final Object target;

    public MultiModeResponseHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 0:
                SplashLayout activity = (SplashLayout) target;
                try {
                    // The key is saved and the splash proceeds only for a successful response with
                    // a body. Anything else, including a JSON error, is shown as a failed request,
                    // and the splash does not advance.
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject json = new JSONObject(((t_2) response.body()).toString());

                        String msg = json.getString("app_key");

                        new ProgressHolder(activity).save(msg);

                        SplashLayout.proceed(activity);
                    } else {
                        onFailure(call, new IOException("HTTP " + response.code()));
                    }
                } catch (JSONException e) {
                    onFailure(call, e);
                }
                break;
            case 1:
                VerifyOtpFragment fragment = (VerifyOtpFragment) target;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject json = new JSONObject(((t_2) response.body()).toString());
                        json.toString();

                        // optBoolean also accepts the string "true". A missing status counts as
                        // false.
                        if (json.optBoolean("status")) {
                            PrefsHelper.putString(fragment.requireActivity(), "usermobile", json.optString("mobile"));
                            PrefsHelper.putString(fragment.requireActivity(), "uniqueToken", json.optString("unique_token"));
                            PrefsHelper.putString(fragment.requireActivity(), "userName", json.optString("user_name"));
                            // This is the only required key. If it is missing, the three values
                            // above are already stored, and the parse-error toast shows instead of
                            // navigating.
                            PrefsHelper.putString(fragment.requireActivity(), "jwt_token", json.getString("token"));
                            Intent intent = new Intent(fragment.requireActivity(), LoginWithMpinActivity.class);
                            fragment.startActivity(intent);
                            fragment.requireActivity().finish();

                        } else {
                            String msg = json.optString("msg", "Unknown error");
                            Toast.makeText(fragment.requireActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Covers non-2xx responses and empty bodies, for example "Error 500:
                        // Internal Server Error".
                        String str = "Error " + response.code() + ": " + response.message();
                        Toast.makeText(fragment.requireActivity(), str, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.requireActivity(), "JSON parse error", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                AddPointFragment addPointFragment = (AddPointFragment) target;
                // Success is not checked here. Each key is applied only when present, so a partial
                // response updates just those fields.
                if (response.body() != null) {
                    try {
                        JSONObject json = new JSONObject(((t_2) response.body()).toString());
                        json.toString();

                        if (json.has("video_link")) {
                            addPointFragment.videoLink = json.getString("video_link");
                        }

                        if (json.has("wallet_amt")) {
                            String msg = json.getString("wallet_amt");
                            PrefsHelper.putString(addPointFragment.requireActivity(), "wallet_amt", msg);
                            addPointFragment.walletText.setText(msg);
                        }

                    } catch (JSONException e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                }
                break;
            default:
                if (response.isSuccessful() && response.body() != null) {
                    ListResponse r = (ListResponse) response.body();
                    if (r != null) {
                        for (ListItem item : (List<ListItem>) r.items) {
                        }
                    }
                } else {
                    response.code();
                }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Only the splash (mode 0) tells the user of a failed request.
        switch (mode) {
            case 0:
                new StatusDialog(((SplashLayout) target).getString(R.string.unable_to_load_data), "false").show((SplashLayout) target);
                break;
            case 1:
                break;
            case 2:
                t.getMessage();
                break;
            default:
                t.toString();
                break;
        }
    }

    /**
     * In mode 0 this returns the right edge plus b.right plus rightMargin, for example 300 + 8 +
     * 16 = 324. Other modes use the bottom edge, b.bottom and bottomMargin.
     */
    public int a(View view) {
        int i;
        int rightMargin;
        switch (mode) {
            case 0:
                p0_2 leftParams = (p0_2) view.getLayoutParams();
                i = view.getRight() + ((p0_2) view.getLayoutParams()).b.right;
                rightMargin = leftParams.rightMargin;
                break;
            default:
                p0_2 topParams = (p0_2) view.getLayoutParams();
                i = view.getBottom() + ((p0_2) view.getLayoutParams()).b.bottom;
                rightMargin = topParams.bottomMargin;
                break;

        }

        return (i + rightMargin);
    }

    /**
     * This mirrors a(). In mode 0, left minus b.left minus leftMargin, for example 40 - 8 - 16 =
     * 16. Other modes use top values.
     */
    public int b(View view) {
        int i;
        int leftMargin;
        switch (mode) {
            case 0:
                p0_2 leftParams = (p0_2) view.getLayoutParams();
                i = view.getLeft() - ((p0_2) view.getLayoutParams()).b.left;
                leftMargin = leftParams.leftMargin;
                break;
            default:
                p0_2 topParams = (p0_2) view.getLayoutParams();
                i = view.getTop() - ((p0_2) view.getLayoutParams()).b.top;
                leftMargin = topParams.topMargin;
                break;

        }
        return (i - leftMargin);
    }

    /**
     * This casts target to o0_2 in every mode. In mode 0 it returns n - D(), otherwise o - B().
     */
    public int c() {
        int i;
        switch (mode) {
            case 0:
                o0_2 layoutManager1 = (o0_2) target;
                i = layoutManager1.n - layoutManager1.D();
                break;
            default:
                o0_2 layoutManager = (o0_2) target;
                i = layoutManager.o - layoutManager.B();
                break;

        }
        return (i);
    }
}
