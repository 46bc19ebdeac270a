/*
 * Stand-in for AndroidX OnApplyWindowInsetsListener under its shrunk name o0.o_2, in the form a
 * bottom sheet's insets handler implements it: only the members that code paths nobody constructs
 * name; present so the file compiles.
 */
package o0;

import android.view.View;

public interface o_2 {
    /** Handles the insets for the view and returns what goes on to its children. */
    t1_2 l(View view, t1_2 insets);
}
