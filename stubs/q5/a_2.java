/*
 * Stand-in for the video engine (media3): Assertions: r(condition) is checkState.
 */
package q5;

public final class a_2 {
    public static void r(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
