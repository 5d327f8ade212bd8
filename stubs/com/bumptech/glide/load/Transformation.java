// Stand-in for Glide's Transformation (not the library, whose non-public members the loading dialog reads).
package com.bumptech.glide.load;

/**
 * Declares no transform(), unlike Glide's.
 */
public interface Transformation<T> {
}
