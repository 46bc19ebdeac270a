/*
 * Stand-in for the video engine (media3): BandwidthMeter, with its event listeners' dispatcher.
 */
package androidx.media3.exoplayer.upstream;

import java.util.concurrent.CopyOnWriteArrayList;

public interface BandwidthMeter {
    /** A bandwidth meter's event listener; here only the home of its dispatcher. */
    public interface EventListener {
        /** The listener entries of a bandwidth meter. */
        public static final class EventDispatcher {
            public final CopyOnWriteArrayList<HandlerAndListener> listeners = new CopyOnWriteArrayList<>();

            /** A listener entry: the listener and whether it was released. */
            public static final class HandlerAndListener {
                public final Object listener;
                public boolean released;

                public HandlerAndListener(Object listener) {
                    this.listener = listener;
                }
            }
        }
    }
}
