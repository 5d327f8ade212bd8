/*
 * Opens one of six history or result screens from HistoryFragment, chosen by a fixed index. Each
 * branch starts a plain Intent with no extras and returns. requireActivity throws if the fragment
 * is not attached, so clicks must arrive while the fragment is added.
 */
package com.briderel.sarain.mainproject;

import android.content.Intent;
import android.view.View;

import com.briderel.sarain.kingjackpot.KingJackporResultActivity;
import com.briderel.sarain.kingjackpot.KingJackpotBidHistory;
import com.briderel.sarain.starline.StarBitHistoryActivity;
import com.briderel.sarain.starline.StarlineResultActivity;

public final class HistoryNavClickListener implements View.OnClickListener {
    /**
     * 0 to 4 each name a screen; any other value, negative ones included, opens the default.
     */
    public final int index;
    public final HistoryFragment fragment;

    public HistoryNavClickListener(HistoryFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Even indexes open bid-history screens and odd ones open result screens: main game at 0
        // and 1, starline at 2 and 3, then king jackpot.
        switch (index) {
            case 0:
                fragment.startActivity(new Intent(fragment.requireActivity(), BitHistoeyActivity.class));
                return;
            case 1:
                fragment.startActivity(new Intent(fragment.requireActivity(), GameResultActivity.class));
                return;
            case 2:
                fragment.startActivity(new Intent(fragment.requireActivity(), StarBitHistoryActivity.class));
                return;
            case 3:
                fragment.startActivity(new Intent(fragment.requireActivity(), StarlineResultActivity.class));
                return;
            case 4:
                fragment.startActivity(new Intent(fragment.requireActivity(), KingJackpotBidHistory.class));
                return;
            // Reached for 5 and for any value without its own case.
            default:
                fragment.startActivity(new Intent(fragment.requireActivity(), KingJackporResultActivity.class));
                return;
        }
    }
}
