/*
 * Stand-in for AndroidX androidx.core.view.WindowInsetsCompat over the platform WindowInsets.
 * Type masks are the platform's (status bars 1, navigation bars 2, caption bar 4; system bars 7).
 */
package androidx.core.view;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public final class WindowInsetsCompat {
    private final WindowInsets insets;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    /** The insets of the given types, e.g. getInsets(Type.systemBars()). */
    public Insets getInsets(int typeMask) {
        return Insets.of(insets.getInsets(typeMask));
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    public static final class Type {
        private Type() {
        }

        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }
    }
}
