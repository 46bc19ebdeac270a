/*
 * Stand-in for the video engine (media3): MediaItem.ClippingProperties; the stand-in clips nothing.
 */
package o1;

public final class w_2 extends ClippingConfiguration {
    public w_2(u_2 builder) {
    }
}
