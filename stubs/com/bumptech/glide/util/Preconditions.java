// Stand-in for Glide's util.Preconditions (not the library, whose non-public members the loading dialog reads).
package com.bumptech.glide.util;

public final class Preconditions {
    public static <T> T checkNotNull(T arg) {
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }
}
