/*
 * Stand-in for the video engine (media3): OkHttpDataSource.Factory: the OkHttp client the player loads with.
 */
package u1;

import okhttp3.OkHttpClient;

public final class a_2 {
    public final OkHttpClient client;

    public a_2(OkHttpClient client) {
        this.client = client;
    }
}
