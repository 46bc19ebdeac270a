/*
 * Stand-in for AndroidX androidx.core.view.ViewCompat: the window-insets listener setter.
 * viewMap is ViewCompat's static per-view map, which some screens read on the way.
 */
package androidx.core.view;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewCompat() {
    }

    /** The listener gets the view's window insets; what it returns goes on to the children. */
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).toWindowInsets());
    }
}
