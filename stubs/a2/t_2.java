/*
 * Stand-in for the video engine (media3): MediaItem.LiveConfiguration.Builder (target, min and max offsets in ms).
 */
package a2;

public final class t_2 {
    public long a;
    public long b;
    public long c;
}
