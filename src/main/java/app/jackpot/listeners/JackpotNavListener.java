/*
 * Handles two buttons of the jackpot screen, chosen by mode.
 */
package app.jackpot.listeners;

import android.content.Intent;
import android.view.View;

import com.briderel.sarain.kingjackpot.KingJackpotActivity;
import com.briderel.sarain.kingjackpot.KingJackpotBidHistory;

/**
 * Mode 0 opens the jackpot bid history, any other mode goes back.
 */
public final class JackpotNavListener implements View.OnClickListener {
    /**
     * Only 0 is a named case; every other value, including negatives, finishes the activity.
     */
    public final int mode;
    public final KingJackpotActivity activity;

    public JackpotNavListener(KingJackpotActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The jackpot activity is not finished, so going back from the history screen
                // returns here.
                activity.startActivity(new Intent(activity, KingJackpotBidHistory.class));
                break;
            default:
                activity.finish();
                break;
        }
    }
}
