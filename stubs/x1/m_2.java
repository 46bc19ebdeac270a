/*
 * Stand-in for the video engine (media3): DefaultAnalyticsCollector: keeps its listeners (f) and posts on the player's handler (h).
 */
package x1;

import androidx.media3.common.util.ListenerSet;

import androidx.media3.common.util.HandlerWrapper;

public final class m_2 {
    public final ListenerSet<Object> f = new ListenerSet<>();
    public final HandlerWrapper h;

    public m_2(HandlerWrapper handler) {
        this.h = handler;
    }

    /** Drops every listener; the player posts this on release. */
    public void release() {
        f.release();
    }
}
