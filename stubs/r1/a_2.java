/*
 * Stand-in for the video engine (media3): Log.
 */
package r1;

import android.util.Log;

public final class a_2 {
    public static void h(String message) {
        Log.i("Player", message);
    }
}
