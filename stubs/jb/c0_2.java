// Stands in for kotlinx.coroutines DefaultDelay (obfuscated c0_2; y = invokeOnTimeout), on the main looper.
package jb;

import android.os.Handler;
import android.os.Looper;

public class c0_2 {
    public static final c0_2 a = new c0_2();

    public l0_2 y(long timeMillis, Runnable block, ua.i_2 context) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(block, timeMillis);
        return () -> handler.removeCallbacks(block);
    }
}
