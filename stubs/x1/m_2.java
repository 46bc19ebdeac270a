/*
 * Stand-in for the video engine (media3): DefaultAnalyticsCollector: keeps its listeners (f) and posts on the player's handler (h).
 */
package x1;

import androidx.media3.common.util.ListenerSet;

import r1.d0_2;

public final class m_2 {
    public final ListenerSet<Object> f = new ListenerSet<>();
    public final d0_2 h;

    public m_2(d0_2 handler) {
        this.h = handler;
    }

    /** Drops every listener; the player posts this on release. */
    public void release() {
        f.release();
    }
}
