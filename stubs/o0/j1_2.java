/*
 * Stand-in for AndroidX WindowCompat as the player view reaches it: m lays the window's content
 * out behind the system bars for full screen, s puts it back inside them.
 */
package o0;

import android.support.v4.media.session.b_2;
import android.view.Window;

public final class j1_2 {
    private j1_2() {
    }

    public static void m(Window window) {
        b_2.L(window, false);
    }

    public static void s(Window window) {
        b_2.L(window, true);
    }
}
