/*
 * Routes the point-menu taps of PointFragment. Each button gets its own listener with a fixed
 * index. Indices 0 to 2 swap a fragment in the hosting MainActivity, and higher indices start a
 * history activity.
 */
package app.bank;

import android.content.Intent;
import android.view.View;

import com.briderel.sarain.dashbord.MainActivity;
import com.briderel.sarain.point.BankChangesHistoryActiviy;
import com.briderel.sarain.point.FundDepositHistory;
import com.briderel.sarain.point.FundWithdrawHistory;

/**
 * Index 0 add points, 1 withdraw, 2 bank details (fragments in MainActivity); 3 deposit history,
 * 4 withdraw history, any other value bank change history (activities).
 */
public final class PointFragmentClickListener implements View.OnClickListener {
    public final int index;
    public final PointFragment fragment;

    public PointFragmentClickListener(PointFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws IllegalStateException if the fragment is detached. The cast also
        // requires PointFragment to be hosted in MainActivity.
        MainActivity activity = (MainActivity) fragment.requireActivity();
        switch (index) {
            // Each tap creates a new fragment instance, so any earlier fragment's state is not
            // reused.
            case 0:
                activity.showFragment(new AddPointFragment());
                break;
            case 1:
                activity.showFragment(new WithdrawFragment());
                break;
            case 2:
                activity.showFragment(new BankDetailsFragment());
                break;
            case 3:
                activity.startActivity(new Intent(activity, FundDepositHistory.class));
                break;
            case 4:
                activity.startActivity(new Intent(activity, FundWithdrawHistory.class));
                break;
            // Any index outside 0 to 4, including negatives, opens the bank change history.
            default:
                activity.startActivity(new Intent(activity, BankChangesHistoryActiviy.class));
                break;
        }
    }
}
