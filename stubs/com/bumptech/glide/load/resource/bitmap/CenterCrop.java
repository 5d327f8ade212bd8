// Stand-in for Glide's CenterCrop transformation (not the library, whose non-public members the loading dialog reads).
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Crops nothing, unlike Glide's CenterCrop.
 */
public class CenterCrop implements Transformation<Bitmap> {
}
