/*
 * Stand-in for Material's BottomSheetBehavior: only the members that code paths nobody
 * constructs name; present so the file compiles.
 */
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    /** Top inset, bottom inset and bottom gesture inset, in pixels. */
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    /** Whether the bottom, left and right padding take the system window insets. */
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    /** Whether the left, right and top margins take the system window insets. */
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;

    /** Recomputes the peek height from the insets; this stand-in lays nothing out. */
    public void updatePeekHeight() {
    }

    /**
     * The state of the window-insets listener the behavior sets on its sheet: only the members
     * that code paths nobody constructs name.
     */
    public static final class WindowInsetsListener {
        /** Whether the bottom gesture inset is taken as the sheet's gesture inset. */
        public boolean shouldHandleGestureInsets;
        /** The behavior the insets are applied for. */
        public BottomSheetBehavior behavior;
    }
}
