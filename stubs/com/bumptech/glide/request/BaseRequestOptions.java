// Stand-in for Glide's BaseRequestOptions (not the library, whose non-public members the loading dialog reads); its option calls return it unchanged.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    public static final int TRANSFORMATION = 1 << 11;
    public int fields;
    public boolean isTransformationAllowed = true;
    public boolean isScaleOnlyOrNoTransform;

    public static boolean isSet(int fields, int flag) {
        return (fields & flag) != 0;
    }

    /**
     * Glide stores each option and marks it in fields, so here fields changes only when set
     * directly.
     */
    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        return self();
    }

    public T optionalTransform(DownsampleStrategy downsampleStrategy, Transformation<Bitmap> transformation) {
        return self();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T clone() {
        try {
            return (T) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
