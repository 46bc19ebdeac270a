/*
 * Stand-in for Material's relative padding record (a view's initial padding, start/end rather
 * than left/right): only the members that code paths nobody constructs name; present so the file
 * compiles.
 */
package app.streams;

public final class j {
    /** Initial start, end and bottom padding in pixels. */
    public int a;
    public int b;
    public int c;
}
