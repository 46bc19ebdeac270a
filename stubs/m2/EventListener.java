/*
 * Stand-in for the video engine (media3): BandwidthMeter.EventListener, here only the home of its
 * EventDispatcher.
 */
package m2;

public interface EventListener {
}
