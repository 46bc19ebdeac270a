/*
 * Stand-in for AndroidX androidx.core.view.ViewCompat: the window-insets listener setter.
 */
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    /** The listener gets the view's window insets; what it returns goes on to the children. */
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).toWindowInsets());
    }
}
