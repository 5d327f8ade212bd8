/*
 * Reuses BitHistoeyActivity, only setting its market and title fields in the constructor, which
 * runs before the inherited onCreate.
 */
package com.briderel.sarain.starline;

import com.briderel.sarain.R;
import com.briderel.sarain.mainproject.BitHistoeyActivity;

/**
 * Starline bid history: the main market's bid history screen for the starline market.
 */
public class StarBitHistoryActivity extends BitHistoeyActivity {
    public StarBitHistoryActivity() {
        market = "starline";
        title = R.string.starline_bid_history;
    }
}
