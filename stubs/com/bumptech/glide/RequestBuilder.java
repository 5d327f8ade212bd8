// Stand-in for Glide's RequestBuilder (not the library, whose non-public members the loading dialog reads): into() puts the model into the target.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.util.concurrent.Executor;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    public Object model;
    public boolean isModelSet;
    public Class<TranscodeType> transcodeClass;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.transcodeClass = transcodeClass;
    }

    /**
     * Options are dropped here, unlike Glide, which merges them.
     */
    public RequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return this;
    }

    @SuppressWarnings("unchecked")
    public void into(ImageViewTarget<?> target, RequestListener<TranscodeType> targetListener, BaseRequestOptions<?> options, Executor callbackExecutor) {
        if (!isModelSet) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }
        // The model itself becomes the resource, unloaded and undecoded; listener and options are
        // ignored.
        Object resource = model;
        callbackExecutor.execute(() -> ((ImageViewTarget<Object>) target).onResourceReady(resource));
    }
}
