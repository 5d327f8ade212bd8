// Stand-in for Glide's DiskCacheStrategy (not the library, whose non-public members the loading dialog reads).
package com.bumptech.glide.load.engine;

/**
 * Lacks Glide's cacheability methods.
 */
public class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
}
