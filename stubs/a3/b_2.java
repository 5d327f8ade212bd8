// Stands in for Glide's Bitmap/DrawableImageViewTarget (obfuscated b_2; kind 0 bitmap, 1 drawable).
package a3;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class b_2 {
    private final ImageView view;
    private final int kind;

    public b_2(ImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public void setResource(Object resource) {
        if (kind == 0) {
            view.setImageBitmap((Bitmap) resource);
        } else {
            view.setImageDrawable((Drawable) resource);
        }
        if (resource instanceof Animatable) {
            ((Animatable) resource).start();
        }
    }
}
