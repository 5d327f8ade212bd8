/*
 * Shows a list of strings as RecyclerView rows in one of two layouts, chosen once for the whole
 * adapter by viewType. With viewType 0, each row also shows the point of the first GameBid whose
 * digit matches the row's string. With any other viewType, rows show only the string.
 * BidItemClickListener reads items, bids and listener from here on each click and then redraws the
 * list.
 */
package com.briderel.sarain.mainproject;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class BidListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public final int viewType;
    /**
     * Must be an ArrayList of GameBid when viewType is 0, because binding casts it that way;
     * otherwise the click handler casts it to String and passes it to the listener.
     */
    public final Serializable bids;
    /**
     * Must be a BidSelectionListener for viewType 0 and a PlaySelectionListener otherwise; left
     * null, a click only redraws the list.
     */
    public Object listener;

    public BidListAdapter(ArrayList items, Serializable bids, int viewType) {
        super();
        this.viewType = viewType;
        this.items = items;
        this.bids = bids;
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        // The per-position itemViewType is ignored, so every row uses the layout picked by the
        // adapter's viewType.
        switch (viewType) {
            case 0:
                return new BidViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.playbilkitem, parent, false));
            default:
                return new BulkItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.playbulkitem, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                BidViewHolder bidViewHolder = (BidViewHolder) holder;
                bidViewHolder.digitView.setText((CharSequence) items.get(position));
                // Clears the point first so a recycled holder does not keep another row's value.
                // For example, row "3" with a GameBid for "3" with point "50" shows 50, while row
                // "4" with no bid shows nothing.
                bidViewHolder.pointView.setText("");
                for (GameBid bid : (ArrayList<GameBid>) bids) {
                    if (bid.getDigit().equals(items.get(position))) {
                        bidViewHolder.pointView.setText(bid.getPoint());
                        break;
                    }
                }
                // Mode 0 pairs with the digit listener; the other branch passes mode 1 so clicks
                // go to the bulk listener.
                bidViewHolder.clickLayout.setOnClickListener(new BidItemClickListener(this, position, 0));
                return;
            default:
                BulkItemViewHolder bulkHolder = (BulkItemViewHolder) holder;
                bulkHolder.digitView.setText((CharSequence) items.get(position));
                bulkHolder.clickView.setOnClickListener(new BidItemClickListener(this, position, 1));
        }
    }
}
