/*
 * Stand-in for AndroidX androidx.core.view.WindowInsetsCompat over the platform WindowInsets.
 * Type masks are the platform's (status bars 1, navigation bars 2, caption bar 4, system bars 7,
 * mandatory system gestures 32). mImpl is the per-version implementation the insets are read from.
 */
package androidx.core.view;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public final class WindowInsetsCompat {
    /** The per-version implementation the insets are read from. */
    public Impl mImpl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.mImpl = new Impl30(insets);
    }

    /** The insets of the given types, e.g. getInsets(Type.systemBars()). */
    public Insets getInsets(int typeMask) {
        return mImpl.getInsets(typeMask);
    }

    /** The bottom system-window inset in pixels (the system bars' bottom edge). */
    public int getSystemWindowInsetBottom() {
        return mImpl.getInsets(Type.systemBars()).bottom;
    }

    public WindowInsets toWindowInsets() {
        return mImpl.toWindowInsets();
    }

    public static final class Type {
        private Type() {
        }

        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }
    }

    /** The base implementation: like AndroidX's, which has no platform insets to read, it gives none. */
    public static class Impl {
        public Insets getInsets(int typeMask) {
            return new Insets(0, 0, 0, 0);
        }

        public WindowInsets toWindowInsets() {
            return null;
        }
    }

    /** The implementation over the platform's WindowInsets. */
    static final class Impl30 extends Impl {
        private final WindowInsets insets;

        Impl30(WindowInsets insets) {
            this.insets = insets;
        }

        @Override
        public Insets getInsets(int typeMask) {
            return Insets.of(insets.getInsets(typeMask));
        }

        @Override
        public WindowInsets toWindowInsets() {
            return insets;
        }
    }
}
