// Stands in for Glide's util.Executors (obfuscated f_2; a = main-thread executor).
package d3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class f_2 {
    public static final Executor a = r -> new Handler(Looper.getMainLooper()).post(r);
}
