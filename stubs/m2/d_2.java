/*
 * Stand-in for the video engine (media3): BandwidthMeter.
 */
package m2;

public interface d_2 {
}
