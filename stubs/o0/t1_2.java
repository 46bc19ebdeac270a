/*
 * Stand-in for AndroidX WindowInsetsCompat under its shrunk name o0.t1_2: only the members that
 * code paths nobody constructs name; present so the file compiles.
 */
package o0;

public final class t1_2 {
    /** The per-version implementation the insets are read from. */
    public r1_2 a;

    /** The bottom system-window inset in pixels (the system bars' bottom edge). */
    public int a() {
        return a.f(7).d;
    }
}
