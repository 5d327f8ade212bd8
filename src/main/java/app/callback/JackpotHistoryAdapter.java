/*
 * Binds a list of StarlineResult objects to item_row rows through ItemAdapter.RowHolder, showing
 * each result's game name and open result. source and mode are stored but do not change the
 * binding, so every row looks the same and has no tap action.
 */
package app.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;
import com.briderel.sarain.mainproject.StarlineResult;

import java.util.ArrayList;

/**
 * Lists results (StarlineResult rows: game name and result) for the jackpot and starline result
 * screens. source names the screen ("kingjackpot", "starline").
 */
public final class JackpotHistoryAdapter extends RecyclerView.Adapter<ItemAdapter.RowHolder> {
    public final Context context;
    public final ArrayList list;
    public final String source;
    public final int mode;

    public JackpotHistoryAdapter(Context context, ArrayList list, String source, int mode) {
        super();
        this.context = context;
        this.list = list;
        this.source = source;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ItemAdapter.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemAdapter.RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemAdapter.RowHolder holder, int position) {
        // Every element must be a StarlineResult or the cast throws.
        StarlineResult result = (StarlineResult) list.get(position);
        holder.show(result.gameName, result.openResult);
    }
}
