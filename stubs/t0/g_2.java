/*
 * Stand-in for the video engine (media3): a device-id change listener holder (t context reference, u listener); only virtual devices have one, so the stand-in player has none.
 */
package t0;

public final class g_2 {
    public Object t;
    public Object u;
}
