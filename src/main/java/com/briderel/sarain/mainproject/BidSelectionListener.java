/*
 * Receives the string of a tapped row from a viewType 0 BidListAdapter.
 */
package com.briderel.sarain.mainproject;

public interface BidSelectionListener {
    void onDigitSelected(String digit);
}
