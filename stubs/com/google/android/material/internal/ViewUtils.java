/*
 * Stand-in for Material's internal ViewUtils: only the members that code paths nobody
 * constructs name; present so the file compiles.
 */
package com.google.android.material.internal;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** True when the view lays out right to left. */
    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** A view's initial padding, start/end rather than left/right. */
    public static final class RelativePadding {
        /** Initial start, end and bottom padding in pixels. */
        public int start;
        public int end;
        public int bottom;
    }
}
