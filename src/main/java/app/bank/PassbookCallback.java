/*
 * Turns the server's passbook reply into TransactionItem rows on PassbookActivity's historyList
 * and redraws its adapter. Status "true" rebuilds the list from "transaction_history", status
 * "false" shows the server's "msg" in a StatusDialog, and a missing body or a JSONException goes
 * to onFailure. onFailure closes the loader and, unless the call was cancelled, shows a load-error
 * dialog; both dialogs get a mode-0 LoadingDialog listener.
 */
package app.bank;

import app.dialogs.StatusDialog;

import com.briderel.sarain.R;
import com.briderel.sarain.point.PassbookActivity;


import model.TransactionItem;
import app.json.JsonResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PassbookCallback implements Callback {

    public final PassbookActivity activity;
    public final LoadingDialog loader;


    public PassbookCallback(PassbookActivity activity,LoadingDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // Recorded before anything can fail, so the screen's call is the latest answered one
            // in every outcome.
            this.activity.call = call;
            if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
            JsonResponseBody body = (JsonResponseBody) response.body();
            JSONObject json = new JSONObject(body.toString());
            if (json.getString("status").equals("true")) {
                JSONArray transList = json.getJSONArray("transaction_history");
                // Only this page's rows remain: the list is emptied before the new rows go in.
                this.activity.historyList.clear();
                for(int i=0;i<transList.length();i++){
                    JSONObject row = transList.getJSONObject(i);
                    TransactionItem transactionItem = new TransactionItem();
                    // transaction_id, transfer_note, amount_status and tx_request_number are read
                    // and dropped; each must still be present, or the row throws and stops the
                    // load.
                    row.getString("transaction_id");
                    transactionItem.previousAmount = row.getString("previous_amount");
                    transactionItem.amount = row.getString("amount");
                    // previous_amount, amount and current_amount are kept as the strings sent; no
                    // balance arithmetic is done here.
                    transactionItem.currentAmount = row.getString("current_amount");
                    transactionItem.transactionType = row.getString("transaction_type");
                    transactionItem.transactionNote = row.getString("transaction_note");
                    row.getString("transfer_note");
                    row.getString("amount_status");
                    transactionItem.insertDate = row.getString("insert_date");
                    row.getString("tx_request_number");
                    this.activity.historyList.add(transactionItem);
                }
                this.activity.adapter.notifyDataSetChanged();
                loader.dismiss();
            }
            if (json.getString("status").equals("false")) {
                StatusDialog dialogBox = new StatusDialog(json.getString("msg"), json.getString("status"));
                dialogBox.show(this.activity);
                // Mode 0 uses the first branch of onDismiss: a "true" result closes this dialog.
                dialogBox.listener = new LoadingDialog(this, dialogBox, 0);
            }
            loader.dismiss();
        } catch (JSONException e) {
            // Missing keys or bad JSON: the rows read so far are shown and the request is handled
            // as failed.
            this.activity.adapter.notifyDataSetChanged();
            onFailure(call, e);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        loader.dismiss();
        // A request cancelled when the screen stopped is sent again when it starts.
        if (call.isCanceled()) return;
        StatusDialog dialogBox = new StatusDialog(this.activity.getString(R.string.unable_to_load_data), "false");
        dialogBox.show(this.activity);
        dialogBox.listener = new LoadingDialog(this, dialogBox, 0);
    }
}
