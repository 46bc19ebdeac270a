/*
 * Stand-in for the video engine (media3): OkHttpDataSource, here only the home of its Factory.
 */
package androidx.media3.datasource.okhttp;

import okhttp3.OkHttpClient;

public final class OkHttpDataSource {
    private OkHttpDataSource() {
    }

    /** The OkHttp client the player loads with. */
    public static final class Factory {
        public final OkHttpClient callFactory;

        public Factory(OkHttpClient client) {
            this.callFactory = client;
        }
    }
}
