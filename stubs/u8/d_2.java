/*
 * Stand-in for the video engine (media3): MediaSession.Callback; the stand-in session needs none of its hooks.
 */
package u8;

public final class d_2 {
    public d_2(int kind) {
    }
}
