package iptv.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;
import android.os.Looper;

import com.calroria.xtream.api.model.BaseCategory;
import com.calroria.xtream.api.model.LiveStream;
import com.calroria.xtream.api.model.Series;
import com.calroria.xtream.api.model.SimpleLiveStream;
import com.calroria.xtream.api.model.SimpleSeries;
import com.calroria.xtream.api.model.SimpleVodStream;
import com.calroria.xtream.api.model.VodStream;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.streams.StreamWorker;


import okhttp3.OkHttpClient;
import okhttp3.Request;
import com.google.gson.stream.JsonReader;

/**
 * The current playlist's catalogue: downloads the Xtream panel's category and stream lists into
 * the local store "appdb" and reads them back as model objects. Each download is keyed by the
 * broadcast action that announces it (ACTION_LIVE_CATEGORY_LOADED, ACTION_SIMPLE_VOD_LOADED, ...);
 * when the last one is done ACTION_ALL_STREAM_LOAD_COMPLETE follows.
 */
public final class StreamRepository {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stream-repository");
        thread.setDaemon(true);
        return thread;
    });

    public final Context context;
    public StreamDatabase database;
    /** The server whose catalogue is stored; stream URLs are built from it. */
    public ServerConfig server;
    /** Client of the bulk downloads, created by the first loadAll. */
    public OkHttpClient httpClient;
    /** Download URL per action, set before loadAll. */
    public HashMap urls = new HashMap();
    /** Actions whose download has not finished yet. */
    private final Set<String> pending = new HashSet<>();

    public StreamRepository(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.database = new StreamDatabase(this.context);
    }

    /**
     * Runs task on a background thread and hands its result (or the exception it threw) to
     * callback on the main thread. A result for an activity that has been destroyed meanwhile is
     * dropped; owner may be null. A task started while its activity is being destroyed (a save
     * from onDestroy) is not tied to it, as a lifecycle observer added then never fires.
     */
    public static void execute(Object owner, Callable task, ResultCallback callback) {
        boolean ownerGone = owner instanceof Activity && ((Activity) owner).isDestroyed();
        EXECUTOR.execute(() -> {
            Object value;
            int kind;
            try {
                value = task.call();
                kind = 0;
            } catch (Throwable t) {
                value = t;
                kind = 1;
            }
            CallbackConsumer delivery = new CallbackConsumer(callback, kind);
            Object delivered = value;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!ownerGone && owner instanceof Activity && ((Activity) owner).isDestroyed()) {
                    return;
                }
                delivery.accept(delivered);
            });
        });
    }

    /**
     * Starts one download per entry of urls; each response is stored by a StreamWorker, which then
     * calls finishAction with the entry's key.
     */
    public void loadAll() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().readTimeout(2, TimeUnit.MINUTES).build();
        }
        Map<String, String> downloads = new HashMap<String, String>(urls);
        synchronized (pending) {
            pending.addAll(downloads.keySet());
        }
        for (Map.Entry<String, String> entry : downloads.entrySet()) {
            Request request;
            try {
                request = new Request.Builder().url(entry.getValue()).build();
            } catch (IllegalArgumentException e) {
                finishAction(entry.getKey());
                continue;
            }
            httpClient.newCall(request).enqueue(new StreamWorker(entry, 0, this));
        }
    }

    /**
     * Marks the download of action as done and broadcasts action; after the last pending one,
     * ACTION_ALL_STREAM_LOAD_COMPLETE too. A second call for the same action does nothing.
     */
    public void finishAction(String action) {
        boolean last;
        synchronized (pending) {
            if (!pending.remove(action)) {
                return;
            }
            last = pending.isEmpty();
        }
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
        if (last) {
            context.sendBroadcast(new Intent("ACTION_ALL_STREAM_LOAD_COMPLETE").setPackage(context.getPackageName()));
        }
    }

    /**
     * True while the download announced by action is still running.
     */
    public boolean isDownloading(String action) {
        synchronized (pending) {
            return pending.contains(action);
        }
    }

    /**
     * True while any download is still running, that is while the stored catalogue is not
     * complete yet.
     */
    public boolean isDownloading() {
        synchronized (pending) {
            return !pending.isEmpty();
        }
    }

    public void saveServer(ServerConfig config) {
        this.server = config;
    }

    public void updateServer(ServerConfig config) {
        saveServer(config);
    }

    /**
     * Starts over after the database file was deleted: running downloads are cancelled and the
     * store is opened afresh.
     */
    public void reset() {
        synchronized (pending) {
            pending.clear();
        }
        if (httpClient != null) {
            httpClient.dispatcher().cancelAll();
        }
        database.close();
        database = new StreamDatabase(context);
    }

    /**
     * Stores the JSON array of categories that reader is positioned on, tagged with type. A
     * category counts as adult when its name does (BaseApplication.isAdultContent).
     */
    public static void saveCategories(StreamRepository repository, JsonReader reader, String type) throws IOException {
        SQLiteDatabase db = repository.database.getWritableDatabase();
        String[] columns = StreamDatabase.CATEGORY_COLUMNS;
        SQLiteStatement insert = db.compileStatement(insertSql("categories", columns));
        db.beginTransaction();
        try {
            reader.beginArray();
            while (reader.hasNext()) {
                JsonObject category = JsonParser.parseReader(reader).getAsJsonObject();
                category.addProperty("type", type);
                category.addProperty("is_adult", BaseApplication.isAdultContent(text(category.get("category_name"))) ? 1 : 0);
                bindRow(insert, columns, category);
                insert.executeInsert();
            }
            reader.endArray();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            insert.close();
        }
    }

    /**
     * Stores the JSON array of streams that reader is positioned on: type SimpleLiveStream goes to
     * live_streams, SimpleVodStream to vod_streams and SimpleSeries to series.
     */
    public static void saveStreams(StreamRepository repository, JsonReader reader, Class type) throws IOException {
        String table;
        String[] columns;
        if (type == SimpleLiveStream.class) {
            table = "live_streams";
            columns = StreamDatabase.LIVE_COLUMNS;
        } else if (type == SimpleVodStream.class) {
            table = "vod_streams";
            columns = StreamDatabase.VOD_COLUMNS;
        } else {
            table = "series";
            columns = StreamDatabase.SERIES_COLUMNS;
        }
        SQLiteDatabase db = repository.database.getWritableDatabase();
        SQLiteStatement insert = db.compileStatement(insertSql(table, columns));
        db.beginTransaction();
        try {
            reader.beginArray();
            while (reader.hasNext()) {
                JsonObject stream = JsonParser.parseReader(reader).getAsJsonObject();
                String adult = text(stream.get("is_adult"));
                stream.addProperty("is_adult", "1".equals(adult) || "true".equals(adult) ? 1 : 0);
                if (text(stream.get("category_id")) == null) {
                    stream.addProperty("category_id", "");
                }
                bindRow(insert, columns, stream);
                insert.executeInsert();
            }
            reader.endArray();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            insert.close();
        }
    }

    public static BaseCategory readCategory(Cursor cursor) {
        return gson().fromJson(readRow(cursor), BaseCategory.class);
    }

    public static SimpleSeries readSeries(Cursor cursor) {
        return gson().fromJson(readRow(cursor), Series.class);
    }

    /**
     * A stored live stream, with its play URLs built for the current server.
     */
    public SimpleLiveStream readLiveStream(Cursor cursor) {
        LiveStream stream = gson().fromJson(readRow(cursor), LiveStream.class);
        if (server != null) {
            stream.buildUrls(server);
        }
        return stream;
    }

    /**
     * A stored VOD stream, with its play URL built for the current server.
     */
    public SimpleVodStream readVodStream(Cursor cursor) {
        VodStream stream = gson().fromJson(readRow(cursor), VodStream.class);
        if (server != null) {
            stream.buildUrl(server);
        }
        return stream;
    }

    private static final Gson GSON = new Gson();

    private static Gson gson() {
        return GSON;
    }

    private static String insertSql(String table, String[] columns) {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (String column : columns) {
            names.append(names.length() == 0 ? "" : ", ").append('"').append(column).append('"');
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        return "INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")";
    }

    /**
     * Binds each column's JSON value as text; the column types convert numbers. Arrays, objects
     * and missing values are stored as NULL.
     */
    private static void bindRow(SQLiteStatement insert, String[] columns, JsonObject row) {
        insert.clearBindings();
        for (int i = 0; i < columns.length; i++) {
            String value = text(row.get(columns[i]));
            if (value == null) {
                insert.bindNull(i + 1);
            } else {
                insert.bindString(i + 1, value);
            }
        }
    }

    private static String text(JsonElement element) {
        return element == null || !element.isJsonPrimitive() ? null : element.getAsString();
    }

    /**
     * The cursor's current row as a JSON object keyed by column name, so Gson maps it onto a model.
     */
    private static JsonObject readRow(Cursor cursor) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_INTEGER:
                    row.addProperty(cursor.getColumnName(i), cursor.getLong(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    row.addProperty(cursor.getColumnName(i), cursor.getDouble(i));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                    break;
                default:
                    break;
            }
        }
        return row;
    }
}
