/*
 * Stand-in for the video engine (media3): MediaItem.ClippingConfiguration.Builder; the stand-in clips nothing.
 */
package o1;

public final class u_2 {
}
