/*
 * Stand-in for AndroidX WindowInsetsControllerCompat's API 26-29 implementation: the window-based
 * controller (system UI flags).
 */
package insets;

import android.view.Window;

import compat.InsetsHelper;

public class LegacyInsetsController extends InsetsController {
    public LegacyInsetsController(Window window, InsetsHelper helper) {
        super(window, helper);
    }
}
