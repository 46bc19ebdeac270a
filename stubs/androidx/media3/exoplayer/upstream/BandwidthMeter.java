/*
 * Stand-in for the video engine (media3): BandwidthMeter.
 */
package androidx.media3.exoplayer.upstream;


import java.util.concurrent.CopyOnWriteArrayList;
public interface BandwidthMeter {

    public interface EventListener {

        public static final class EventDispatcher {
            public final CopyOnWriteArrayList<BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener> listeners = new CopyOnWriteArrayList<>();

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
