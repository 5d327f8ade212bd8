/*
 * Routes Retrofit responses for several screens through one callback class, and the kind set at
 * construction picks how each response is handled. For kinds 0, 1 and 4, the JSON status picks a
 * StatusDialog and a listener tagged 20, 21 or 23. Kind 2 opens a chat or the ticket dialog, kind
 * 3 copies account settings into preferences and rebuilds the game list, and kind 5 stores login
 * details. Any other kind reads the body as a UPI status, shows a full-screen wait dialog for each
 * transaction and submits a signed payment request whose callback gets that dialog. In kinds 0, 1
 * and 4, onResponse calls onFailure itself for a missing body or unparsable JSON.
 */
package app.callback;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import app.dialogs.StatusDialog;

import app.bank.LoadingDialog;
import app.bank.UpiGatewayCallback;
import app.common.ObjectHolder;
import app.home.HomeFragment;
import app.json.JsonNullValue;
import app.json.JsonPrimitiveValue;
import app.json.JsonResponseBody;
import app.json.JsonValue;
import app.login.VerifyOtpFragment;
import app.model.GameItem;
import app.api.ApiClient;
import app.util.PrefsHelper;
import app.ui.StatusAlertListener;
import app.ui.TicketDialog;
import app.upi.UpiStatusResponse;
import app.upi.UpiTransaction;
import app.helper.BidHelper;

import com.briderel.sarain.R;
import com.briderel.sarain.apppages.ChatActivity;
import com.briderel.sarain.dashbord.MainActivity;
import com.briderel.sarain.point.UpiGatewayActivity;
import com.briderel.sarain.utils.RequestSigner;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Retrofit callback whose handling of the response is selected by {@code kind}. */
public final class TaggedCallback implements Callback {
    /**
     * Selects the branch in both callbacks. Kinds 0, 1 and 4 expect a BidSubmitTask owner, 2 a
     * MainActivity, 3 a HomeFragment, 5 a VerifyOtpFragment, and any other value a
     * UpiGatewayActivity. A mismatched owner fails with ClassCastException.
     */
    public final int kind;
    public final Object owner;
    /**
     * A LoadingDialog for kinds 0 to 5, dismissed on response and on failure; for any other kind
     * it is the order id String sent as order_id.
     */
    public final Object payload;

    /**
     * Arguments arrive as owner, kind, payload, and none of them is checked here, so a wrong owner
     * or payload type only shows up as a ClassCastException once a response arrives.
     */
    public TaggedCallback(Object owner, int kind, Object payload) { this.kind = kind; this.owner = owner; this.payload = payload; }

    /**
     * Kinds 0 to 5 turn the body into a JSONObject by calling toString on the JsonResponseBody;
     * the default kind instead casts the body to UpiStatusResponse.
     */
    @Override public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0: {
                // A null body, as with a non-2xx reply whose content sits in errorBody, goes to
                // onFailure, which dismisses the loading dialog; the return skips the rest of the
                // branch.
                if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                ((LoadingDialog) payload).dismiss();
                // If parsing or getString fails after the dismiss above, onFailure dismisses the
                // same LoadingDialog a second time.
                try { JSONObject result = new JSONObject(((JsonResponseBody) response.body()).toString());
                    // getString throws if "status" or "msg" is absent, and that goes to
                    // onFailure. A status other than "true" or "false" shows no alert at
                    // all.
                    if (result.getString("status").equals("true")) { StatusDialog alert = new StatusDialog(result.getString("msg"), result.getString("status")); alert.show(((BidSubmitTask) owner).context); alert.listener = new StatusAlertListener(this, 20, alert); }
                    // In kind 0 a "true" status gets a StatusAlertListener and "false" a
                    // LoadingDialog listener, both tagged 20; kinds 1 and 4 pair them the other
                    // way round.
                    if (result.getString("status").equals("false")) { StatusDialog alert = new StatusDialog(result.getString("msg"), result.getString("status")); alert.show(((BidSubmitTask) owner).context); alert.listener = new LoadingDialog(this, alert, 20); }
                } catch (JSONException e) { onFailure(call, e); }
                break; }
            case 1: {
                if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                ((LoadingDialog) payload).dismiss();
                try { JSONObject result = new JSONObject(((JsonResponseBody) response.body()).toString());
                    // Same flow as kind 0 but tagged 21, with "true" now getting the LoadingDialog
                    // listener and "false" the StatusAlertListener.
                    if (result.getString("status").equals("true")) { StatusDialog alert = new StatusDialog(result.getString("msg"), result.getString("status")); alert.show(((BidSubmitTask) owner).context); alert.listener = new LoadingDialog(this, alert, 21); }
                    if (result.getString("status").equals("false")) { StatusDialog alert = new StatusDialog(result.getString("msg"), result.getString("status")); alert.show(((BidSubmitTask) owner).context); alert.listener = new StatusAlertListener(this, 21, alert); }
                } catch (JSONException e) { onFailure(call, e); }
                break; }
            case 2: {
                ((LoadingDialog) payload).dismiss();
                // The loading dialog has already been dismissed whatever the outcome; a non-2xx
                // reply here does not go to onFailure.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonResponse = new JSONObject(((JsonResponseBody) response.body()).toString());
                            // optString gives an empty string when status is missing, so a missing
                            // status opens the ticket dialog just as "false" does.
                            if (jsonResponse.optString("status").equals("true")) {
                                JSONArray ticketDataArray = jsonResponse.optJSONArray("ticket_data");
                                // Only the first ticket is used; a "true" status with a missing or
                                // empty ticket_data array does nothing at all.
                                if (ticketDataArray != null && ticketDataArray.length() > 0) {
                                    JSONObject ticketData = ticketDataArray.getJSONObject(0);
                                    Intent intent = new Intent(((MainActivity) owner), ChatActivity.class);
                                    // A missing ticketid puts an empty string into the extra
                                    // instead of throwing.
                                    intent.putExtra("ticketId", ticketData.optString("ticketid"));
                                    ((MainActivity) owner).startActivity(intent);
                                }
                            } else { new TicketDialog().show(((MainActivity) owner), ((MainActivity) owner).supportQuestions); }
                        } catch (JSONException e) { e.printStackTrace(); }
                    }
                } else {
                    try { if (response.errorBody() != null) { response.errorBody().string(); } } catch (Exception e) { e.printStackTrace(); }
                }
                break; }
            case 3: {
                ((LoadingDialog) payload).dismiss();
                ((HomeFragment) owner).activeCall = call;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject jsonResponse = new JSONObject(((JsonResponseBody) response.body()).toString());
                        // Every preference write happens before the status check, so they run even
                        // when status is not "true"; a missing key stores an empty string, or 0
                        // for the integer flags below.
                        PrefsHelper.saveStringPref(((HomeFragment) owner).activity, "plyingstatus", jsonResponse.optString("betting_status", ""));
                        PrefsHelper.saveStringPref(((HomeFragment) owner).activity, "blockingstatus", jsonResponse.optString("account_block_status", ""));
                        PrefsHelper.saveStringPref(((HomeFragment) owner).activity, "withdraw_status", jsonResponse.optString("withdraw_status", ""));
                        PrefsHelper.saveStringPref(((HomeFragment) owner).activity, "maintainence_msg_status", jsonResponse.optString("maintainence_msg_status", ""));
                        PrefsHelper.saveStringPref(((HomeFragment) owner).activity, "app_maintainence_msg", jsonResponse.optString("app_maintainence_msg", ""));
                        PrefsHelper.saveStringPref(((HomeFragment) owner).activity, "user_current_version", jsonResponse.optString("user_current_version", ""));
                        PrefsHelper.saveStringPref(((HomeFragment) owner).activity, "link", jsonResponse.optString("link", ""));
                        PrefsHelper.saveStringPref(((HomeFragment) owner).activity, "message", jsonResponse.optString("message", ""));
                        PrefsHelper.saveStringPref(((HomeFragment) owner).activity, "action_type", jsonResponse.optString("action_type", ""));
                        PrefsHelper.saveStringPref(((HomeFragment) owner).activity, "wallet_amt", jsonResponse.optString("wallet_amt", ""));
                        // Preference keys differ from the JSON keys, e.g. min_bid_amount is stored
                        // as minbitpoint and max_bid_amount as maxbitpoint.
                        PrefsHelper.saveStringPref(((HomeFragment) owner).activity, "minbitpoint", jsonResponse.optString("min_bid_amount", ""));
                        PrefsHelper.saveStringPref(((HomeFragment) owner).activity, "maxbitpoint", jsonResponse.optString("max_bid_amount", ""));
                        PrefsHelper.saveStringPref(((HomeFragment) owner).activity, "userName", jsonResponse.optString("user_name", ""));
                        PrefsHelper.saveStringPref(((HomeFragment) owner).activity, "usermobile", jsonResponse.optString("mobile", ""));
                        // saveIntPref takes the value first and then context and key, the reverse
                        // of saveStringPref's order.
                        PrefsHelper.saveIntPref(jsonResponse.optInt("notification_status", 0), ((HomeFragment) owner).activity, "notification_status");
                        PrefsHelper.saveIntPref(jsonResponse.optInt("game_notification", 0), ((HomeFragment) owner).activity, "game_notification");
                        PrefsHelper.saveIntPref(jsonResponse.optInt("starline_notification", 0), ((HomeFragment) owner).activity, "starline_notification");
                        PrefsHelper.saveIntPref(jsonResponse.optInt("jackpot_notification", 0), ((HomeFragment) owner).activity, "jackpot_notification");
                        PrefsHelper.saveStringPref(((HomeFragment) owner).activity, "transfer_point_status", jsonResponse.optString("transfer_point_status", ""));
                        // optString turns a JSON boolean true into "true", so both forms pass, but
                        // any other spelling such as "True" skips the game list update.
                        if (jsonResponse.optString("status").equals("true")) {
                            JSONArray resultArray = jsonResponse.optJSONArray("result");
                            if (resultArray != null) {
                                ((HomeFragment) owner).games.clear();
                                for (int i = 0; i < resultArray.length(); i++) {
                                    // getJSONObject throws for an element that is not an object;
                                    // the empty catch then ends the loop with the list partly
                                    // rebuilt and skips both notifyDataSetChanged and
                                    // onGamesUpdated.
                                    JSONObject resultObject = resultArray.getJSONObject(i);
                                    GameItem game = new GameItem();
                                    game.gameId = resultObject.optString("game_id", "");
                                    game.gameName = resultObject.optString("game_name", "");
                                    game.openTime = resultObject.optString("open_time", "");
                                    game.closeTime = resultObject.optString("close_time", "");
                                    game.msgStatus = resultObject.optString("msg_status", "");
                                    game.openResult = resultObject.optString("open_result", "");
                                    game.closeResult = resultObject.optString("close_result", "");
                                    game.webChartUrl = resultObject.optString("web_chart_url", "");
                                    ((HomeFragment) owner).games.add(game);
                                }
                                ((HomeFragment) owner).gameAdapter.notifyDataSetChanged();
                            }
                            ((HomeFragment) owner).onGamesUpdated();
                        }
                    } catch (JSONException e) { }
                } else { response.code(); response.message(); }
                break; }
            case 4: {
                // Same flow as kind 0 but tagged 23, with "true" getting the LoadingDialog
                // listener and "false" the StatusAlertListener.
                if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                ((LoadingDialog) payload).dismiss();
                try { JSONObject result = new JSONObject(((JsonResponseBody) response.body()).toString());
                    if (result.getString("status").equals("true")) { StatusDialog alert = new StatusDialog(result.getString("msg"), result.getString("status")); alert.show(((BidSubmitTask) owner).context); alert.listener = new LoadingDialog(this, alert, 23); }
                    if (result.getString("status").equals("false")) { StatusDialog alert = new StatusDialog(result.getString("msg"), result.getString("status")); alert.show(((BidSubmitTask) owner).context); alert.listener = new StatusAlertListener(this, 23, alert); }
                } catch (JSONException e) { onFailure(call, e); }
                break; }
            case 5: {
                ((LoadingDialog) payload).dismiss();
                if (response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(((JsonResponseBody) response.body()).toString());
                        // optBoolean accepts a JSON true or the string "true" in any case;
                        // anything else, including a missing status, shows msg or "Unknown error".
                        if (jsonObject.optBoolean("status")) {
                            // getString throws on a missing field and jumps to the parse-error
                            // toast, but writes already made stay, e.g. mobile is kept when
                            // unique_token is absent.
                            PrefsHelper.saveStringPref(((VerifyOtpFragment) owner).requireActivity(), "usermobile", jsonObject.getString("mobile"));
                            PrefsHelper.saveStringPref(((VerifyOtpFragment) owner).requireActivity(), "uniqueToken", jsonObject.getString("unique_token"));
                            PrefsHelper.saveStringPref(((VerifyOtpFragment) owner).requireActivity(), "userName", jsonObject.getString("user_name"));
                        } else { String err = jsonObject.optString("msg", "Unknown error"); Toast.makeText(((VerifyOtpFragment) owner).requireActivity(), err, Toast.LENGTH_SHORT).show(); }
                    } catch (JSONException e) { e.printStackTrace(); Toast.makeText(((VerifyOtpFragment) owner).requireActivity(), "JSON parse error", Toast.LENGTH_SHORT).show(); }
                } else { Toast.makeText(((VerifyOtpFragment) owner).requireActivity(), "Response body is null", Toast.LENGTH_SHORT).show(); }
                break; }
            default: {
                // An unsuccessful or empty response only reads its code; no dialog is dismissed
                // and onFailure is not called.
                if (response.isSuccessful() && response.body() != null) {
                    UpiStatusResponse responseBody = (UpiStatusResponse) response.body();
                    if (responseBody != null) {
                        // Each transaction gets its own wait dialog and its own submission, so two
                        // transactions show two stacked dialogs and send two requests with the
                        // same order id.
                        for (UpiTransaction transaction : responseBody.transactions) {
                            UpiGatewayActivity activity = (UpiGatewayActivity) owner;
                            String orderId = (String) payload;
                            // Full-screen wait dialog shown while the payment status is submitted
                            ObjectHolder dialogHolder = new ObjectHolder(21);
                            Dialog dialog = new Dialog(activity);
                            // The dialog is stored in both holder fields, and the holder is handed
                            // to UpiGatewayCallback below so the later payment response can reach
                            // this dialog.
                            dialogHolder.value = dialogHolder.dialog = dialog;
                            // The no-title feature has to be requested before
                            // setContentView.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            ((Dialog) dialogHolder.value).setCancelable(false);
                            ((Dialog) dialogHolder.value).setContentView(R.layout.waitmessage);
                            ((Dialog) dialogHolder.value).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            Window window = ((Dialog) dialogHolder.value).getWindow();
                            // Centered and MATCH_PARENT in both directions, so
                            // the dialog covers the screen.
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            window.setGravity(Gravity.CENTER);
                            ((Dialog) dialogHolder.value).show();
                            JsonResponseBody request = new JsonResponseBody();
                            request.put("env_type", "Prod");
                            request.put("app_key", PrefsHelper.getStringPref(activity, "appKey"));
                            request.put("unique_token", PrefsHelper.getStringPref(activity, "uniqueToken"));
                            // The amount is divided by 100 before sending, e.g. 50000 becomes 500;
                            // if amount is an integer type, any remainder is dropped.
                            request.putNumber("amount", transaction.amount / 100);
                            request.put("txn_id", transaction.txnId);
                            request.put("txn_ref", transaction.txnRef);
                            request.put("status", transaction.status);
                            request.put("method", transaction.method);
                            Boolean captured = transaction.captured;
                            // A null captured is written as a JSON null value, so the captured key
                            // appears in the request either way.
                            JsonValue capturedValue = captured == null ? JsonNullValue.INSTANCE : new JsonPrimitiveValue(captured);
                            request.members.put("captured", capturedValue);
                            request.put("order_id", orderId);
                            String requestJson = request.toString();
                            // The request body is encoded with a freshly generated nonce
                            String nonce = BidHelper.timestamp(1000L);
                            // The signed string is built from the request serialized here, so any
                            // field added to request after this line would not match what was
                            // signed.
                            String encoded = RequestSigner.sign(nonce, requestJson);
                            // enqueue returns at once, so the loop goes on without waiting, and
                            // each submission's reply is handled by its own UpiGatewayCallback.
                            ApiClient.getInstance(activity).service.submitUpiPayment(nonce, encoded, request).enqueue(new UpiGatewayCallback(activity, dialogHolder));
                        }
                    }
                } else { response.code(); }
                break; }
        }
    }

    /**
     * The throwable is ignored; kinds 0 to 5 only dismiss the LoadingDialog in payload, and the
     * default kind does nothing because its payload is the order id string.
     */
    @Override public final void onFailure(Call call, Throwable throwable) {
        switch (kind) {
            case 0: { ((LoadingDialog) payload).dismiss();break; }
            case 1: { ((LoadingDialog) payload).dismiss();break; }
            case 2: { ((LoadingDialog) payload).dismiss();break; }
            case 3: { ((LoadingDialog) payload).dismiss();break; }
            case 4: { ((LoadingDialog) payload).dismiss();break; }
            case 5: { ((LoadingDialog) payload).dismiss();
                break; }
            default: { break; }
        }
    }
}
