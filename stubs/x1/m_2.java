/*
 * Stand-in for the video engine (media3): DefaultAnalyticsCollector: keeps its listeners (f) and posts on the player's handler (h).
 */
package x1;

import java.util.concurrent.CopyOnWriteArrayList;

import r1.d0_2;

public final class m_2 {
    public final Listeners f = new Listeners();
    public final d0_2 h;

    public m_2(d0_2 handler) {
        this.h = handler;
    }

    /** Drops every listener; the player posts this on release. */
    public void release() {
        f.list.clear();
    }

    public static final class Listeners {
        final CopyOnWriteArrayList<Object> list = new CopyOnWriteArrayList<>();

        public void a(Object listener) {
            list.add(listener);
        }
    }
}
