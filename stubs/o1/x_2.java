/*
 * Stand-in for the video engine (media3): MediaItem.DrmConfiguration; the stand-in decrypts nothing.
 */
package o1;

import l4.a_2;

public final class x_2 {
    public x_2(a_2 builder) {
    }
}
