/*
 * Stand-in for the video engine (media3): MediaController.Listener; the stand-in controller sends it nothing.
 */
package l5;

public final class j {
    public j(int kind) {
    }
}
