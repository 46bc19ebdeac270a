/*
 * Stand-in for the video engine (media3 session): MediaSessionImpl: the session's id (i), its token (j) and r() to release; C is the artwork size setting (in pixels).
 */
package app.dispatch;

import java.util.function.Supplier;

public final class i2_2 {
    public static final Supplier<Integer> C = () -> 1024;

    public final String i;
    public final n4 j;
    public boolean released;

    i2_2(String id, n4 token) {
        this.i = id;
        this.j = token;
    }

    public void r() {
        released = true;
    }
}
