/*
 * Stand-in for the video engine (media3): DataSourceBitmapLoader; the stand-in session loads no artwork.
 */
package t1;

public final class j {
    public final int maxBitmapSize;

    public j(n.a_2 settings) {
        this.maxBitmapSize = settings.a;
    }
}
