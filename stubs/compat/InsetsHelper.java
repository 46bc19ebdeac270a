/*
 * Stand-in for AndroidX SoftwareKeyboardControllerCompat: the view an insets controller works
 * through on windows without a platform insets controller.
 */
package compat;

import android.view.View;

public final class InsetsHelper {
    public final View view;

    public InsetsHelper(View view) {
        this.view = view;
    }
}
