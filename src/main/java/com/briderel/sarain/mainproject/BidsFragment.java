package com.briderel.sarain.mainproject;

/**
 * "My Bids": the history menu of HistoryFragment.
 */
public class BidsFragment extends HistoryFragment {
}
