/*
 * Stand-in for the video engine (media3): Util: device description (DEVICE_DEBUG_INFO) and postOrRun.
 */
package androidx.media3.common.util;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class Util {
    public static final String DEVICE_DEBUG_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    /** Runs the task now when already on the handler's thread, else posts it. */
    public static boolean postOrRun(Handler handler, Runnable task) {
        if (handler.getLooper() == Looper.myLooper()) {
            task.run();
            return true;
        }
        return handler.post(task);
    }
}
