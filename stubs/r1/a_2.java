/*
 * Stand-in for the video engine (media3): Log.
 */
package r1;

public final class a_2 {
    public static void h(String message) {
        android.util.Log.i("Player", message);
    }
}
