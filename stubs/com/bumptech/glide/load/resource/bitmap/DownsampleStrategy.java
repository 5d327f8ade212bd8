// Stand-in for Glide's DownsampleStrategy (not the library, whose non-public members the loading dialog reads).
package com.bumptech.glide.load.resource.bitmap;

/**
 * These constants carry no scaling logic, unlike Glide's strategies.
 */
public class DownsampleStrategy {
    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy();
    public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy();
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy();
}
