package app.callback;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;
import com.briderel.sarain.mainproject.StarlineResult;

import java.util.ArrayList;

import e1.e1_2;
import e1.g0_2;

/**
 * Lists results (StarlineResult rows: game name and result) for the jackpot and starline result
 * screens. source names the screen ("kingjackpot", "starline").
 */
public final class JackpotHistoryAdapter extends g0_2 {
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

    public void refresh() {
        d();
    }

    @Override
    public int a() {
        return list.size();
    }

    @Override
    public e1_2 f(RecyclerView recyclerView, int i) {
        return new ItemAdapter.RowHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_row, recyclerView, false));
    }

    @Override
    public void e(e1_2 holder, int position) {
        StarlineResult result = (StarlineResult) list.get(position);
        ((ItemAdapter.RowHolder) holder).show(result.gameName, result.openResult);
    }
}
