package app.starline;

import com.briderel.sarain.mainproject.GameBid;

/**
 * Receives clicks on bid items in the bid list.
 */
public interface BidItemCallback {

    /**
     * Called when a bid item in the adapter is clicked.
     *
     * @param gameBid The GameBid object of the clicked item.
     */
    void onBidItemAction(final GameBid gameBid);
}
