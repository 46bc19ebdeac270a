/*
 * Stand-in for the video engine (media3): Assertions (checkState).
 */
package androidx.media3.common.util;

public final class Assertions {
    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
