/*
 * Shows a full-screen, non-cancellable dialog with the withdrawal limits, the request time window
 * and fixed notes. The values are fixed at construction and only written to the views in show.
 * Each call to show builds a new Dialog and stores it in dialog. The OK button's
 * DialogClickListener is given this object.
 */
package app.bank;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.listener.DialogClickListener;
import com.briderel.sarain.R;

public final class WithdrawInfoDialog {

    /**
     * Shown as the minimum; WalletInfoCallback passes the min_withdrawal value here.
     */
    public final int minAmount;
    public final int maxAmount;
    public final String openTime;
    public final String closeTime;

    public Dialog dialog;
    public TextView txtMinWithdraw, txtMaxWithdraw, txtAboveReqManually,
            txtWidTimeReq, txtProcessTime, txtWithdrawAvailable;
    public Button okButton;

    // Constructor
    public WithdrawInfoDialog(int minAmount, int maxAmount, String openTime, String closeTime) {
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.openTime = openTime;
        this.closeTime = closeTime;
    }

    // Method to show the dialog
    public final void show(FragmentActivity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside touches do not close it, so the OK button is the way out provided
        // here.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.termsdialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);

        // Bind dialog views
        txtMinWithdraw = dialog.findViewById(R.id.txtminwithor);
        txtMaxWithdraw = dialog.findViewById(R.id.txtmaxwithor);
        txtAboveReqManually = dialog.findViewById(R.id.txtabovereqmanully);
        txtWidTimeReq = dialog.findViewById(R.id.txtwidtimereq);
        txtProcessTime = dialog.findViewById(R.id.txtprocesstime);
        txtWithdrawAvailable = dialog.findViewById(R.id.txtwithdrawavailable);

        // Set values dynamically
        txtMinWithdraw.setText(activity.getString(R.string.minimum_withdraw_is) + " " + minAmount + " " + activity.getString(R.string.Rs));
        // Unlike the minimum line, no currency suffix is appended to the maximum.
        txtMaxWithdraw.setText(activity.getString(R.string.maximum_withdraw_is) + " " + maxAmount);
        txtAboveReqManually.setText(activity.getString(R.string.above_5_lakh));
        // Times are appended right after the resource text with no space, so any spacing must come
        // from the string resource itself.
        txtWidTimeReq.setText(activity.getString(R.string.withdraw_request_time) + openTime + " To " + closeTime);
        txtProcessTime.setText(activity.getString(R.string.withdraw_process_time));
        txtWithdrawAvailable.setText(activity.getString(R.string.txtwithdrawavailable));

        // Ok button
        okButton = dialog.findViewById(R.id.btn_dialog_ok);
        okButton.setOnClickListener(new DialogClickListener(26, this));

        dialog.show();
    }
}
