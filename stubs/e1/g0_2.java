// Stands in for androidx.recyclerview.widget.RecyclerView.Adapter (obfuscated g0_2).
package e1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class g0_2 extends RecyclerView.Adapter<e1_2> {
    public abstract int a();

    public abstract e1_2 f(RecyclerView parent, int viewType);

    public abstract void e(e1_2 holder, int position);

    public final void d() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public e1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return f((RecyclerView) parent, viewType);
    }

    @Override
    public void onBindViewHolder(e1_2 holder, int position) {
        e(holder, position);
    }
}
