/*
 * Stand-in for AndroidX WindowInsetsCompat's implementation class under its shrunk name o0.r1_2:
 * only the members that code paths nobody constructs name; present so the file compiles.
 */
package o0;

import g0.c_2;

public class r1_2 {
    /**
     * The insets of the given type mask (system bars 7, mandatory system gestures 32). Like the
     * base implementation in AndroidX, which has no platform insets to read, it gives none.
     */
    public c_2 f(int typeMask) {
        return new c_2(0, 0, 0, 0);
    }
}
