/*
 * Stand-in for the video engine (media3): BandwidthMeter.EventListener.EventDispatcher, the
 * listener entries of a bandwidth meter (u holds m2.c_2).
 */
package m2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {
    public final CopyOnWriteArrayList<c_2> u = new CopyOnWriteArrayList<>();
}
