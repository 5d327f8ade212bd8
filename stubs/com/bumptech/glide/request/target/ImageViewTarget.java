// Stand-in for Glide's ImageViewTarget (not the library, whose non-public members the loading dialog reads): shows the resource, starting it if animated.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Animatable;
import android.widget.ImageView;

public abstract class ImageViewTarget<Z> {
    protected final ImageView view;

    public ImageViewTarget(ImageView view) {
        this.view = view;
    }

    /**
     * Glide's method also takes a Transition, which can animate the change.
     */
    public void onResourceReady(Z resource) {
        setResource(resource);
        if (resource instanceof Animatable) {
            ((Animatable) resource).start();
        }
    }

    protected abstract void setResource(Z resource);
}
