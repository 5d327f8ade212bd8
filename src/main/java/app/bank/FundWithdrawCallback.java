/*
 * Maps the server's withdraw-history reply onto the FundWithdrawHistory screen: status "true"
 * rebuilds historyList from the "withdrawdata" array, one FundWithdrawItem per entry, and redraws
 * the adapter. Status "false" shows the server's "msg" in a StatusDialog whose dismissal is
 * handled by a StatusAlertListener. Any JSONException, and any reply without a body, goes through
 * onFailure, which closes the loader and shows a load-error dialog unless the call was cancelled.
 */
package app.bank;

import app.dialogs.StatusDialog;

import com.briderel.sarain.R;
import com.briderel.sarain.point.FundWithdrawHistory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.ui.StatusAlertListener;
import app.json.JsonResponseBody;
import model.FundWithdrawItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FundWithdrawCallback implements Callback {
    public final FundWithdrawHistory history;
    public final LoadingDialog loader;

    public FundWithdrawCallback(FundWithdrawHistory history,LoadingDialog loader) {
        this.history = history;
        this.loader = loader;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // Saved first, before the body check, so the screen keeps this call whatever the
            // outcome.
            history.call = call;
            // body() is null for a non-2xx response, which is handled as a failed request.
            if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
            JsonResponseBody body = (JsonResponseBody) response.body();
            JSONObject json = new JSONObject(body.toString());
            if (json.getString("status").equals("true")) {
                // This screen's rows come from "withdrawdata", not "result"; if the key is absent
                // getJSONArray throws before the list is cleared, so the old rows stay.
                JSONArray rows = json.getJSONArray("withdrawdata");
                history.historyList.clear();
                for(int i=0;i<rows.length();i++){
                    JSONObject row = rows.getJSONObject(i);
                    FundWithdrawItem fundWithdrawHistoryItem = new FundWithdrawItem();
                    fundWithdrawHistoryItem.requestAmount = row.getString("request_amount");
                    fundWithdrawHistoryItem.requestNumber = row.getString("request_number");
                    fundWithdrawHistoryItem.bankName = row.getString("bank_name");
                    // Only read, not stored: a row without branch_address throws JSONException and
                    // ends the loop.
                    row.getString("branch_address");
                    fundWithdrawHistoryItem.accountHolderName = row.getString("ac_holder_name");
                    fundWithdrawHistoryItem.accountNumber = row.getString("ac_number");
                    fundWithdrawHistoryItem.ifscCode = row.getString("ifsc_code");
                    fundWithdrawHistoryItem.insertDate = row.getString("insert_date");
                    // request_status is stored as text; this callback does not interpret it.
                    fundWithdrawHistoryItem.requestStatus = row.getString("request_status");
                    fundWithdrawHistoryItem.paymentMethod = row.getString("payment_method");
                    history.historyList.add(fundWithdrawHistoryItem);
                }
                history.adapter.notifyDataSetChanged();
                loader.dismiss();
            }
            if (json.getString("status").equals("false")) {
                StatusDialog dialogBox = new StatusDialog(json.getString("msg"), json.getString("status"));
                dialogBox.show(history);
                dialogBox.listener = new StatusAlertListener(this ,29,dialogBox);
            }
            // Runs for every parsed reply, including a status that is neither "true" nor "false",
            // where the list and the dialogs are left alone.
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
        // The load-error dialog gets a LoadingDialog listener, which closes it when dismissed with
        // result "true".
        dialogBox.listener = new LoadingDialog(this, dialogBox, 27);
    }
}
