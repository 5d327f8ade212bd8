// Stand-in for Glide's RequestListener (not the library, whose non-public members the loading dialog reads); the dialog passes none.
package com.bumptech.glide.request;

/**
 * Glide's interface declares onLoadFailed and onResourceReady, but this one declares nothing.
 */
public interface RequestListener<R> {
}
