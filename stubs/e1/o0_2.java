// Stands in for RecyclerView.LayoutManager (obfuscated o0_2: n = width, o = height); compile-only.
package e1;

import androidx.recyclerview.widget.RecyclerView;

public abstract class o0_2 extends RecyclerView.LayoutManager {
    public int n;
    public int o;

    public int D() {
        return getPaddingRight();
    }

    public int B() {
        return getPaddingBottom();
    }
}
