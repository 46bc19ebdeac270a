/*
 * Stand-in for Material's view utilities (r6.k_2): only the members that code paths nobody
 * constructs name; present so the file compiles.
 */
package r6;

import android.view.View;

public final class k_2 {
    private k_2() {
    }

    /** True when the view lays out right to left. */
    public static boolean e(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
