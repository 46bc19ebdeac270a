/*
 * Stand-in for AndroidX androidx.core.view.WindowInsetsControllerCompat: hides the system bars
 * and lets a swipe show them for a while. With a platform WindowInsetsController (API 30+) it uses
 * that; with a Window it uses the decor view's system UI flags.
 */
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public class WindowInsetsControllerCompat {
    /** The window this controller belongs to; callers set it for the platform controller. */
    public Window window;
    public final WindowInsetsController controller;
    public final SoftwareKeyboardControllerCompat helper;

    public WindowInsetsControllerCompat(WindowInsetsController controller, SoftwareKeyboardControllerCompat helper) {
        this.controller = controller;
        this.helper = helper;
    }

    public WindowInsetsControllerCompat(Window window, SoftwareKeyboardControllerCompat helper) {
        this.window = window;
        this.controller = null;
        this.helper = helper;
    }

    public void hideSystemBars() {
        if (controller != null) {
            controller.hide(WindowInsets.Type.systemBars());
        } else {
            addSystemUiFlags(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /** Bars hidden by hideSystemBars come back briefly on a swipe from the edge. */
    public void setImmersiveBehavior() {
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            addSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void addSystemUiFlags(int flags) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }

    /** The API 26-29 implementation: the window-based controller (system UI flags). */
    public static class Impl26 extends WindowInsetsControllerCompat {
        public Impl26(Window window, SoftwareKeyboardControllerCompat helper) {
            super(window, helper);
        }
    }
}
