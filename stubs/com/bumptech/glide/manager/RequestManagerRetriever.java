// Stand-in for Glide's RequestManagerRetriever (not the library, whose non-public members the loading dialog reads).
package com.bumptech.glide.manager;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {
    private final Glide glide;

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    /**
     * Builds a new manager on every call, whereas Glide reuses one per activity.
     */
    public RequestManager get(Activity activity) {
        return new RequestManager(glide, activity);
    }
}
