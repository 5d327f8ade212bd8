// Stands in for androidx.recyclerview.widget.RecyclerView.ViewHolder (obfuscated e1_2).
package e1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class e1_2 extends RecyclerView.ViewHolder {
    public e1_2(View itemView) {
        super(itemView);
    }
}
