/*
 * Handles several unrelated Retrofit replies and RecyclerView layout queries in one class,
 * choosing its behaviour by the mode fixed at construction. Mode 0 saves the splash screen's app
 * key and lets the splash proceed. Mode 1 stores the login details from an OTP check and moves on
 * to MPIN login. Mode 2 refreshes the add-point screen's video link and wallet balance. The layout
 * methods measure child and parent edges along one axis. Each call reads only mode, target and its
 * own arguments, so instances share no state.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.dialogs.StatusDialog;

import com.briderel.sarain.R;
import com.briderel.sarain.SplashLayout;
import com.briderel.sarain.loginactivity.LoginWithMpinActivity;

import androidx.recyclerview.widget.RecyclerView;

import e1.o1_2;

import com.google.gson.JsonObject;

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
 * a LayoutManager target in getParentEnd(), so one instance serves only one of those roles.
 */
public final class MultiModeResponseHandler implements Callback, o1_2 {
    public final int mode; // 0 = SplashLayout / horizontal, 1 = VerifyOtpFragment, 2 = AddPointFragment, other = vertical
    /**
     * Holds the screen or layout manager that the current mode casts to; its type is not checked
     * before the cast.
     */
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
                        JSONObject json = new JSONObject(((JsonObject) response.body()).toString());

                        String appKey = json.getString("app_key");

                        // The key is saved before proceed() is called, so it is already stored
                        // when the splash moves on.
                        new ProgressHolder(activity).save(appKey);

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
                    // Unlike mode 2, this branch also rejects non-2xx replies, which go to the
                    // long error toast below with the code and message.
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject json = new JSONObject(((JsonObject) response.body()).toString());

                        // optBoolean is false for a missing key and also accepts the string
                        // "true", so a status sent as text still counts as success.
                        if (json.optBoolean("status")) {
                            // optString stores an empty string for a missing mobile, token or
                            // name. A missing "token" below throws instead, which skips navigation
                            // after these three prefs are already saved.
                            PrefsHelper.saveStringPref(fragment.requireActivity(), "usermobile", json.optString("mobile"));
                            PrefsHelper.saveStringPref(fragment.requireActivity(), "uniqueToken", json.optString("unique_token"));
                            PrefsHelper.saveStringPref(fragment.requireActivity(), "userName", json.optString("user_name"));
                            PrefsHelper.saveStringPref(fragment.requireActivity(), "jwt_token", json.getString("token"));
                            // Finishing the host activity right after starting MPIN login keeps
                            // the OTP screen out of the back stack.
                            Intent intent = new Intent(fragment.requireActivity(), LoginWithMpinActivity.class);
                            fragment.startActivity(intent);
                            fragment.requireActivity().finish();

                        } else {
                            String message = json.optString("msg", "Unknown error");
                            Toast.makeText(fragment.requireActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String error = "Error " + response.code() + ": " + response.message();
                        Toast.makeText(fragment.requireActivity(), error, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged and shown as a short toast; onFailure is not
                    // called in this mode.
                    e.printStackTrace();
                    Toast.makeText(fragment.requireActivity(), "JSON parse error", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                AddPointFragment addPointFragment = (AddPointFragment) target;
                // The HTTP status is not checked here, but Retrofit leaves body() null for an
                // unsuccessful reply, so that case is skipped.
                if (response.body() != null) {
                    try {
                        JSONObject json = new JSONObject(((JsonObject) response.body()).toString());

                        // Each key is optional: a missing "video_link" or "wallet_amt" leaves that
                        // value as it was, without an error.
                        if (json.has("video_link")) {
                            addPointFragment.videoLink = json.getString("video_link");
                        }

                        if (json.has("wallet_amt")) {
                            String walletAmount = json.getString("wallet_amt");
                            // The balance goes to preferences under "wallet_amt" as well as onto
                            // walletText, keeping both in step.
                            PrefsHelper.saveStringPref(addPointFragment.requireActivity(), "wallet_amt", walletAmount);
                            addPointFragment.walletText.setText(walletAmount);
                        }

                    } catch (JSONException e) {
                        // A parse error is only logged; the screen keeps its previous values and
                        // no message is shown.
                        e.printStackTrace();
                    }
                }
                break;
            default:
                if (response.isSuccessful() && response.body() != null) {
                    // The default mode expects the body to be a ListResponse; any other body type
                    // makes this cast throw.
                    ListResponse listResponse = (ListResponse) response.body();
                    if (listResponse != null) {
                        for (ListItem item : (List<ListItem>) listResponse.items) {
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
                // The dialog is created and shown in one expression with no listener set, and the
                // splash stays where it is.
                new StatusDialog(((SplashLayout) target).getString(R.string.unable_to_load_data), "false").show((SplashLayout) target);
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    /**
     * In mode 0 this returns the decorated right edge plus rightMargin, for example 300 + 8 + 16 =
     * 324. Other modes use the decorated bottom edge and bottomMargin.
     */
    public int getChildEnd(View view) {
        int edge;
        int margin;
        switch (mode) {
            case 0:
                // The view's layout params must be RecyclerView.LayoutParams, or the cast throws
                // ClassCastException.
                RecyclerView.LayoutParams horizontalParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Decorated edges include the insets that item decorations add, so the margin is
                // added on top of them.
                edge = ((RecyclerView.LayoutManager) target).getDecoratedRight(view);
                margin = horizontalParams.rightMargin;
                break;
            default:
                RecyclerView.LayoutParams verticalParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                edge = ((RecyclerView.LayoutManager) target).getDecoratedBottom(view);
                margin = verticalParams.bottomMargin;
                break;

        }

        return (edge + margin);
    }

    /**
     * This mirrors getChildEnd(). In mode 0, the decorated left edge minus leftMargin, for example
     * 40 - 8 - 16 = 16. Other modes use top values.
     */
    public int getChildStart(View view) {
        int edge;
        int margin;
        switch (mode) {
            case 0:
                RecyclerView.LayoutParams horizontalParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                edge = ((RecyclerView.LayoutManager) target).getDecoratedLeft(view);
                margin = horizontalParams.leftMargin;
                break;
            default:
                RecyclerView.LayoutParams verticalParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                edge = ((RecyclerView.LayoutManager) target).getDecoratedTop(view);
                margin = verticalParams.topMargin;
                break;

        }
        // Subtracting the margin moves the start outward, matching getChildEnd, which adds its
        // margin.
        return (edge - margin);
    }

    /**
     * This casts target to RecyclerView.LayoutManager in every mode. In mode 0 it returns the width
     * minus the right padding, otherwise the height minus the bottom padding.
     */
    public int getParentEnd() {
        int end;
        switch (mode) {
            case 0:
                RecyclerView.LayoutManager horizontalManager = (RecyclerView.LayoutManager) target;
                // For example, a width of 1080 with a right padding of 24 gives an end of 1056.
                end = horizontalManager.getWidth() - horizontalManager.getPaddingRight();
                break;
            default:
                RecyclerView.LayoutManager verticalManager = (RecyclerView.LayoutManager) target;
                // The vertical case does the same with height and bottom padding, for example 1920
                // - 32 = 1888.
                end = verticalManager.getHeight() - verticalManager.getPaddingBottom();
                break;

        }
        return (end);
    }
}
