package network;

import iptv.library.ServerConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * HTTP side of a catalogue download from one Xtream panel: the OkHttp client (whose dispatcher
 * tells whether requests are still running) and the player API URLs of the account.
 */
public final class DownloadClient {
    public final ServerConfig server;
    public final OkHttpClient httpClient = new OkHttpClient.Builder().readTimeout(2, TimeUnit.MINUTES).build();

    public DownloadClient(ServerConfig server) {
        this.server = server;
    }

    /**
     * {serverUrl}/player_api.php?username=..&password=..&action=action, or null when the server
     * URL is not an http(s) URL.
     */
    public HttpUrl actionUrl(String action) {
        HttpUrl base = HttpUrl.parse(server.baseUrl() + "/player_api.php");
        if (base == null) {
            return null;
        }
        return base.newBuilder()
                .addQueryParameter("username", server.username)
                .addQueryParameter("password", server.password)
                .addQueryParameter("action", action)
                .build();
    }

    /** Stops every running and queued request. */
    public void cancelAll() {
        httpClient.dispatcher().cancelAll();
    }
}
