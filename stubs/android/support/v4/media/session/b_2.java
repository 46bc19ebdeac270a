/*
 * Stand-in for an AndroidX static helper that the app reaches under this merged name:
 * L = WindowCompat.setDecorFitsSystemWindows.
 */
package android.support.v4.media.session;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class b_2 {
    private b_2() {
    }

    /** Whether the window's content is laid out inside the system bars (true) or behind them. */
    public static void L(Window window, boolean decorFitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
            return;
        }
        View decorView = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(decorFitsSystemWindows ? visibility & ~flags : visibility | flags);
    }
}
