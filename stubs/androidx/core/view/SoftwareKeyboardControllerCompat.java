/*
 * Stand-in for AndroidX SoftwareKeyboardControllerCompat: the view an insets controller works
 * through on windows without a platform insets controller.
 */
package androidx.core.view;

import android.view.View;

public final class SoftwareKeyboardControllerCompat {
    public final View view;

    public SoftwareKeyboardControllerCompat(View view) {
        this.view = view;
    }
}
