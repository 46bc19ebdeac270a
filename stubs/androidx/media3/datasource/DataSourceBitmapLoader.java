/*
 * Stand-in for the video engine (media3): DataSourceBitmapLoader; the stand-in session loads no artwork.
 */
package androidx.media3.datasource;

import android.content.Context;

public final class DataSourceBitmapLoader {
    public final int maximumOutputDimension;

    public DataSourceBitmapLoader(Builder builder) {
        this.maximumOutputDimension = builder.maximumOutputDimension;
    }

    /** The loader's settings: maximum bitmap size, whether bitmaps are made shared, context. */
    public static final class Builder {
        public int maximumOutputDimension;
        public boolean makeShared;
        public Context context;
    }
}
