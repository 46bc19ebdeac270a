/*
 * Stand-in for the video engine (media3): DefaultAnalyticsCollector: keeps its listeners and posts on the player's
 * handler.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.common.util.ListenerSet;

public final class DefaultAnalyticsCollector {
    public final ListenerSet<Object> listeners = new ListenerSet<>();
    public final HandlerWrapper handler;

    public DefaultAnalyticsCollector(HandlerWrapper handler) {
        this.handler = handler;
    }

    /** Drops every listener; the player posts this on release. */
    public void releaseInternal() {
        listeners.release();
    }

    /** The task the player posts on release (kind 11): releaseInternal(). */
    public static final class ReleaseTask implements Runnable {
        public final int kind;
        public final Object target;

        public ReleaseTask(int kind, Object target) {
            this.kind = kind;
            this.target = target;
        }

        @Override
        public void run() {
            ((DefaultAnalyticsCollector) target).releaseInternal();
        }
    }
}
