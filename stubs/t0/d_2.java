// Stands in for androidx.customview.widget.ViewDragHelper.Callback (obfuscated d_2).
package t0;

import androidx.customview.widget.ViewDragHelper;

public abstract class d_2 extends ViewDragHelper.Callback {
}
