/*
 * Stand-in for Material's BottomSheetBehavior: only the members that code paths nobody
 * constructs name; present so the file compiles.
 */
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    /** Top inset, bottom inset and bottom gesture inset, in pixels. */
    public int w;
    public int v;
    public int m;
    /** Whether the bottom, left and right padding take the system window insets. */
    public boolean o;
    public boolean p;
    public boolean q;
    /** Whether the left, right and top margins take the system window insets. */
    public boolean s;
    public boolean t;
    public boolean u;

    /** Recomputes the peek height from the insets; this stand-in lays nothing out. */
    public void O() {
    }
}
