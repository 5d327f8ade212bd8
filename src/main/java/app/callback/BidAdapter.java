/*
 * Binds the bid list a play screen has collected to RecyclerView rows, showing each bid's digit
 * and points. Each row's delete icon gets a BidItemClickListener that carries this adapter and the
 * row position. Through the adapter, the listener reaches the screen registered in listener. The
 * adapter shares the caller's list rather than copying it, so the caller's additions and removals
 * appear after a notify call.
 */
package app.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;
import com.briderel.sarain.mainproject.GameBid;

import java.util.List;

import app.starline.BidItemClickListener;
import app.starline.BidViewHolder;

/**
 * Lists the bids a play screen has collected. The delete icon hands the row's bid to listener,
 * which must implement app.starline.BidItemCallback.
 */
public final class BidAdapter extends RecyclerView.Adapter<BidViewHolder> {
    public final Context context;
    public final List<GameBid> items;
    /**
     * The constructor does not set this. It has to be assigned before a delete icon is tapped.
     */
    public Object listener;

    public BidAdapter(Context context, List<GameBid> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BidViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BidViewHolder bidHolder, int position) {
        GameBid bid = items.get(position);
        bidHolder.panaText.setText(bid.getDigit());
        bidHolder.pointText.setText(bid.getPoint());
        // The position is captured when the row is bound. After a removal, the remaining rows must
        // be rebound, or their listeners keep stale indices.
        bidHolder.deleteButton.setOnClickListener(new BidItemClickListener(this, position, 0));
    }
}
