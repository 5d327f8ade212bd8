// Stands in for RecyclerView.LayoutParams (obfuscated p0_2: b = decor insets); compile-only.
package e1;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public class p0_2 extends RecyclerView.LayoutParams {
    public final Rect b = new Rect();

    public p0_2(int width, int height) {
        super(width, height);
    }
}
