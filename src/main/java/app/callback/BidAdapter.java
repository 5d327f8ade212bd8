package app.callback;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;
import com.briderel.sarain.mainproject.GameBid;

import java.util.List;

import app.starline.BidItemClickListener;
import app.starline.BidViewHolder;
import e1.e1_2;
import e1.g0_2;

/**
 * Lists the bids a play screen has collected. The delete icon hands the row's bid to listener,
 * which must implement app.starline.BidItemCallback.
 */
public final class BidAdapter extends g0_2 {
    public final Context context;
    public final List<GameBid> items;
    public Object listener;

    public BidAdapter(Context context, List<GameBid> items) {
        super();
        this.context = context;
        this.items = items;
    }

    public void refresh() {
        d();
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public e1_2 f(RecyclerView recyclerView, int i) {
        return new BidViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.bid_list_item, recyclerView, false));
    }

    @Override
    public void e(e1_2 holder, int position) {
        BidViewHolder bidHolder = (BidViewHolder) holder;
        GameBid bid = items.get(position);
        bidHolder.panaText.setText(bid.getDigit());
        bidHolder.pointText.setText(bid.getPoint());
        bidHolder.deleteButton.setOnClickListener(new BidItemClickListener(this, position, 0));
    }
}
