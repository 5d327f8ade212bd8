// Stand-in for com.bumptech.glide.Glide (not the library itself, whose non-public members the loading dialog reads); get() returns one instance.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {
    private static final Glide INSTANCE = new Glide();
    public final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever(this);

    /**
     * Ignores context, unlike Glide, which initializes itself from it.
     */
    public static Glide get(Context context) {
        return INSTANCE;
    }
}
