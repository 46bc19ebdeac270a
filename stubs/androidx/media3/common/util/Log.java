/*
 * Stand-in for the video engine (media3): Log; info(message) logs at info level under the tag
 * "Player".
 */
package androidx.media3.common.util;

public final class Log {
    public static void info(String message) {
        android.util.Log.i("Player", message);
    }
}
