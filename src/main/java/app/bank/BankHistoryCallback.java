/*
 * Turns the server's JSON reply for the bank-change history screen into BankChangeItem rows on the
 * screen's historyList and redraws its adapter. Status "true" rebuilds the list from the "result"
 * array, status "false" shows the server's "msg" in a StatusDialog, and a missing body or any
 * JSONException is passed on to onFailure. onFailure closes the loader and shows a load-error
 * dialog unless the call was cancelled.
 */
package app.bank;

import app.dialogs.StatusDialog;

import com.briderel.sarain.R;
import com.briderel.sarain.point.BankChangesHistoryActiviy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.ui.StatusAlertListener;
import app.json.JsonResponseBody;
import model.BankChangeItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankHistoryCallback implements Callback {
    public final BankChangesHistoryActiviy activity;
    public final LoadingDialog loader;

    public BankHistoryCallback(BankChangesHistoryActiviy activity,LoadingDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            activity.call = call;
            // With no body the reply is treated as failed; since the call is not cancelled,
            // onFailure shows the load-error dialog.
            if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
            JsonResponseBody body = (JsonResponseBody) response.body();
            JSONObject json = new JSONObject(body.toString());
            if (json.getString("status").equals("true")) {
                JSONArray rows = json.getJSONArray("result");
                // Cleared first, so a successful reply replaces the rows instead of adding to
                // them.
                activity.historyList.clear();
                for(int i=0;i<rows.length();i++){
                    JSONObject row = rows.getJSONObject(i);
                    BankChangeItem bankHistoryItem = new BankChangeItem();
                    bankHistoryItem.bankName = row.getString("bank_name");
                    // The value is dropped; reading it makes a row without branch_address throw,
                    // which fails the whole load.
                    row.getString("branch_address");
                    bankHistoryItem.accountHolderName = row.getString("ac_holder_name");
                    bankHistoryItem.accountNumber = row.getString("ac_number");
                    bankHistoryItem.ifscCode = row.getString("ifsc_code");
                    bankHistoryItem.insertDate = row.getString("insert_date");
                    // getInt takes a number or a numeric string such as "1"; any other value
                    // throws JSONException.
                    bankHistoryItem.verificationStatus = row.getInt("verifivation_status");
                    bankHistoryItem.activeBanking = row.getInt("active_banking");
                    activity.historyList.add(bankHistoryItem);
                }
                activity.adapter.notifyDataSetChanged();
                loader.dismiss();
            }
            // A status that is neither "true" nor "false" skips both branches and only closes the
            // loader.
            if (json.getString("status").equals("false")) {
                StatusDialog dialogBox = new StatusDialog(json.getString("msg"), json.getString("status"));
                dialogBox.show(activity);
                dialogBox.listener = new LoadingDialog(this, dialogBox, 28);

            }
            loader.dismiss();
        } catch (JSONException e) {
            // Malformed JSON or a missing key: the rows read so far are shown and the request is
            // handled as failed.
            activity.adapter.notifyDataSetChanged();
            onFailure(call, e);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        loader.dismiss();
        // A request cancelled when the screen stopped is sent again when it starts.
        if (call.isCanceled()) return;
        StatusDialog dialogBox=new StatusDialog(activity.getString(R.string.unable_to_load_data), "false");
        dialogBox.show(activity);
        dialogBox.listener = new StatusAlertListener(this, 28, dialogBox);
    }
}
