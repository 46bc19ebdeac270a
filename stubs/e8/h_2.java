/*
 * Stand-in for the state of Material's bottom-sheet window-insets handler (e8.h_2): only the
 * members that code paths nobody constructs name; present so the file compiles.
 */
package e8;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class h_2 {
    /** Whether the bottom gesture inset is taken as the sheet's gesture inset. */
    public boolean a;
    /** The behavior the insets are applied for. */
    public BottomSheetBehavior b;
}
