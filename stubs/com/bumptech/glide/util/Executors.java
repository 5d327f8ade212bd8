// Stand-in for Glide's util.Executors (not the library, whose non-public members the loading dialog reads).
package com.bumptech.glide.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Executors {
    private static final Executor MAIN_THREAD_EXECUTOR = r -> new Handler(Looper.getMainLooper()).post(r);

    public static Executor mainThreadExecutor() {
        return MAIN_THREAD_EXECUTOR;
    }
}
