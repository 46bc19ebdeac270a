/*
 * Stand-in for the video engine (media3): MediaItem.DrmConfiguration.Builder (d scheme UUID, e licence URI); the stand-in decrypts nothing.
 */
package l4;

public final class a_2 {
    public Object d;
    public Object e;
}
