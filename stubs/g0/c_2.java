/*
 * Stand-in for AndroidX Insets under its shrunk name g0.c_2 (four edge sizes in pixels): only the
 * members that code paths nobody constructs name; present so the file compiles.
 */
package g0;

public final class c_2 {
    /** Left, top, right and bottom. */
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public c_2(int left, int top, int right, int bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }
}
