/*
 * Fills the fund-deposit history screen from the server's JSON reply: with status "true" each
 * entry of "result" becomes a FundDepositItem on historyList and the adapter redraws. Status
 * "false" shows the server's "msg" in a StatusDialog. A missing body or a JSONException goes to
 * onFailure, which closes the loader and, unless the call was cancelled, shows a load-error
 * dialog.
 */
package app.bank;

import app.dialogs.StatusDialog;

import com.briderel.sarain.R;
import com.briderel.sarain.point.FundDepositHistory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.json.JsonResponseBody;
import model.FundDepositItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FundDepositCallback implements Callback {
    public final FundDepositHistory history;
    public final LoadingDialog loader;

    public FundDepositCallback(FundDepositHistory history,LoadingDialog loader) {
        this.history = history;
        this.loader = loader;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // Stored before parsing, so the screen holds this call even when the reply turns out
            // to be unusable.
            history.call = call;
            if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
            JsonResponseBody body = (JsonResponseBody) response.body();
            JSONObject json = new JSONObject(body.toString());
            if (json.getString("status").equals("true")) {
                JSONArray rows = json.getJSONArray("result");
                history.historyList.clear();
                for(int i=0;i<rows.length();i++){
                    JSONObject row = rows.getJSONObject(i);
                    FundDepositItem fundDepositHistoryItem = new FundDepositItem();
                    // getString also accepts a JSON number and stores its text, so amount needs no
                    // numeric type.
                    fundDepositHistoryItem.amount = row.getString("amount");
                    // This value, like txn_ref and deposit_type below, is not kept; it is read
                    // only so that a row lacking any of them throws and ends the load.
                    row.getString("tx_request_number");
                    fundDepositHistoryItem.txnId = row.getString("txn_id");
                    row.getString("txn_ref");
                    fundDepositHistoryItem.insertDate = row.getString("insert_date");
                    fundDepositHistoryItem.paymentMethod = row.getString("payment_method");
                    fundDepositHistoryItem.fundStatus = row.getString("fund_status");
                    row.getString("deposit_type");
                    history.historyList.add(fundDepositHistoryItem);
                }
                history.adapter.notifyDataSetChanged();
                loader.dismiss();
            }
            if (json.getString("status").equals("false")) {
                StatusDialog dialogBox = new StatusDialog(json.getString("msg"), json.getString("status"));
                dialogBox.show(history);
                // A "true" result passed to this listener's onDismiss closes dialogBox; mode 26
                // falls in the default branch, which does the same as mode 0.
                dialogBox.listener = new LoadingDialog(this ,dialogBox,26);
            }
            loader.dismiss();
        } catch (JSONException e) {
            // Malformed JSON or a missing key: the rows read so far are shown and the request is
            // handled as failed.
            history.adapter.notifyDataSetChanged();
            onFailure(call, e);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        loader.dismiss();
        // A request cancelled when the screen stopped is sent again when it starts.
        if (call.isCanceled()) return;
        StatusDialog dialogBox=new StatusDialog(history.getString(R.string.unable_to_load_data), "false");
        dialogBox.show(history);
        dialogBox.listener = new LoadingDialog(this, dialogBox, 29);
    }
}
