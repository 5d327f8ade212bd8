/*
 * Callback contract; PlayActivity implements it, ignoring bids and adding item.
 */
package com.briderel.sarain.mainproject;

/**
 * Receives the tapped item and the adapter's bids text from a BidListAdapter built with a bulk
 * view type.
 */
public interface PlaySelectionListener {
    void onItemSelected(String item, String bids);
}
