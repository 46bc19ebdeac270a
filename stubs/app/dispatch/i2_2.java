/*
 * Stand-in for the video engine (media3 session): the session's artwork size setting (C, in pixels).
 */
package app.dispatch;

import java.util.function.Supplier;

public final class i2_2 {
    public static final Supplier<Integer> C = () -> 1024;
}
