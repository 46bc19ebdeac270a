/*
 * Stand-in for the video engine (media3): MediaItem.ClippingConfiguration; the stand-in clips nothing.
 */
package o1;

public class ClippingConfiguration {
}
