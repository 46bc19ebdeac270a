package iptv.library;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.streams.StreamWorker;

import com.evroza.app.DohDnsProvider;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.EndUserApi;
import com.garmenix.lib.api.model.response.LoginResponse;

import config.ApiConfig;

import imageloader.ImageLoader;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import session.ServerSession;

import settings.AppPreferences;

public abstract class BaseApplication extends Application {
    public static final String[] ADULT_KEYWORDS = {"adult", "xxx", "x x x", "x-rated", "x rated", "erotic", "porn", "+18", "18+", "18 plus", "mature", "hot", "redlight", "red light", "playboy", "penthouse", "hustler", "brazzers", "reality kings", "vivid", "nightshow", "night show", "sex", "blue film", "spice", "erotik", "erótico", "nsfw", "nude", "naked", "xnxx", "pornhub", "xvideos", "onlyfans"};
    public static final String[] ALLOWED_KEYWORDS = {"hotstar"};
    public AppPreferences prefs;

    /** The device's login with the end-user API (subscription, device id and pin, panel links). */
    public LoginResponse loginResponse;
    /** Base URL of the end-user API; the system property api.base.url overrides it. */
    public String baseUrl;
    /** Cleared on each login; kept for the cached account info. */
    public Object cachedData;
    /** Client of the current playlist's Xtream panel. */
    public ServerSession session;
    /** The current playlist server, read from KEY_SERVER when null. */
    public ServerConfig serverConfig;
    /** Position of the selected playlist. */
    public int selectedIndex;
    /** Category and stream a screen opens with, set by the screen that sends the user there. */
    public String selectedCategoryId;
    public int selectedStreamId;

    private ApiClient apiClient;
    private StreamRepository streamRepository;
    private StreamWorker streamWorker;
    private ImageLoader imageLoader;

    /**
     * Case-insensitive substring test after trimming; null or blank names are never adult. "Photo
     * Channel" counts as adult through "hot", while "Hotstar Movies" is cleared first.
     */
    public static boolean isAdultContent(String name) {
        String lowerName;
        if (name == null || (lowerName = name.toLowerCase().trim()).isEmpty()) {
            return false;
        }
        // Only the first allowed keyword is consulted.
        String allowed = ALLOWED_KEYWORDS[0].toLowerCase();
        // Allowed names win over keyword matches such as "hot".
        if (lowerName.contains(allowed)) {
            return false;
        }
        for (String keyword : ADULT_KEYWORDS) {
            if (lowerName.contains(keyword.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public final void scheduleRestart() {
        // A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
        // that has one.
        new Handler().postDelayed(new AppRestartAction(7, this), 1000L);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new AppPreferences(this);
    }

    /** The preference store. */
    public AppPreferences getSettings() {
        if (prefs == null) {
            prefs = new AppPreferences(this);
        }
        return prefs;
    }

    /**
     * The end-user API client, built on first use: OkHttp with DNS over HTTPS and the stored
     * KEY_TOKEN sent as a bearer token, Retrofit with the app's Gson on the base URL (the system
     * property api.base.url when set, else baseUrl), results delivered on the main thread.
     */
    public synchronized ApiClient getApiClient() {
        if (apiClient == null) {
            String url = System.getProperty("api.base.url", baseUrl);
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .dns(DohDnsProvider.INSTANCE)
                    .addInterceptor(chain -> {
                        String token = getSettings().prefs.getString("KEY_TOKEN", null);
                        Request request = chain.request();
                        if (token != null && !token.isEmpty()) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            ApiClient client = new ApiClient();
            client.baseUrl = url;
            client.config = new ApiConfig(httpClient);
            client.service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(httpClient)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build()
                    .create(EndUserApi.class);
            apiClient = client;
        }
        return apiClient;
    }

    public ApiClient apiClient() {
        return getApiClient();
    }

    public ApiClient getApi() {
        return getApiClient();
    }

    public ApiClient getHistoryManager() {
        return getApiClient();
    }

    /** The local catalogue store of the current playlist. */
    public synchronized StreamRepository getStreamRepository() {
        if (streamRepository == null) {
            streamRepository = new StreamRepository(this);
            streamRepository.server = getServerConfig();
        }
        return streamRepository;
    }

    public StreamRepository getRepository() {
        return getStreamRepository();
    }

    public StreamRepository streamRepository() {
        return getStreamRepository();
    }

    public StreamRepository streams() {
        return getStreamRepository();
    }

    public StreamRepository getStore() {
        return getStreamRepository();
    }

    /**
     * The current playlist server, or null when none is chosen. Read from the KEY_SERVER JSON that
     * the playlist switch stores, and kept until serverConfig is set to null.
     */
    public ServerConfig getServerConfig() {
        if (serverConfig == null) {
            String json = getSettings().prefs.getString("KEY_SERVER", null);
            if (json != null) {
                try {
                    serverConfig = new Gson().fromJson(json, ServerConfig.class);
                } catch (RuntimeException unreadable) {
                }
            }
        }
        return serverConfig;
    }

    public ServerConfig getServer() {
        return getServerConfig();
    }

    public ServerConfig getCurrentServer() {
        return getServerConfig();
    }

    public ServerConfig serverConfig() {
        return getServerConfig();
    }

    public ServerConfig currentServer() {
        return getServerConfig();
    }

    public ServerConfig getSession() {
        return getServerConfig();
    }

    public ServerConfig getActiveSession() {
        return getServerConfig();
    }

    /**
     * The favourites of the current playlist (kept by the end-user API; this application
     * broadcasts their changes).
     */
    public synchronized StreamWorker getStreamWorker() {
        if (streamWorker == null) {
            streamWorker = new StreamWorker(this, 0, getApiClient());
        }
        return streamWorker;
    }

    public StreamWorker streamWorker() {
        return getStreamWorker();
    }

    public StreamWorker getFavoritesManager() {
        return getStreamWorker();
    }

    public StreamWorker getFavorites() {
        return getStreamWorker();
    }

    public StreamWorker getStreamStore() {
        return getStreamWorker();
    }

    /**
     * The Xtream client of the current playlist, made again when the playlist changes; null when
     * none is chosen.
     */
    public synchronized ServerSession serverSession() {
        ServerConfig config = getServerConfig();
        if (config == null) {
            return null;
        }
        if (session == null || session.serverConfig != config) {
            session = new ServerSession(config);
        }
        return session;
    }

    public ServerSession getContentLoader() {
        return serverSession();
    }

    public ServerSession getSeriesLoader() {
        return serverSession();
    }

    public ServerSession liveStreams() {
        return serverSession();
    }

    public ServerSession getStreamService() {
        return serverSession();
    }

    public ServerSession getStreamContext() {
        return serverSession();
    }

    public ServerSession catalog() {
        return serverSession();
    }

    public synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);
        }
        return imageLoader;
    }

    public ImageLoader imageLoader() {
        return getImageLoader();
    }

    public ImageLoader images() {
        return getImageLoader();
    }

    /**
     * True when Google Play installed the app.
     */
    public boolean isFromPlayStore() {
        try {
            return "com.android.vending".equals(getPackageManager().getInstallerPackageName(getPackageName()));
        } catch (Exception unknown) {
            return false;
        }
    }

    /**
     * An install from Google Play is updated by the store, so the app's own update offer is
     * skipped.
     */
    public boolean shouldSkipUpdate() {
        return isFromPlayStore();
    }

    /**
     * Starts the app over from the splash screen, a second from now.
     */
    public void restart() {
        scheduleRestart();
    }

    /**
     * Opens a YouTube trailer by its video id.
     */
    public void openTrailer(String videoId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
