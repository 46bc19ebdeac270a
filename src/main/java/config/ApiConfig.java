package config;

import okhttp3.OkHttpClient;

/**
 * The HTTP side of the end-user API client: its OkHttp client, which other requests of the app
 * (subtitle downloads) share.
 */
public final class ApiConfig {
    public final OkHttpClient httpClient;

    public ApiConfig(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
