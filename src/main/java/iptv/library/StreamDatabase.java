package iptv.library;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SQLite store "appdb" that holds the current playlist's catalogue: its categories (one table
 * for live, VOD and series, told apart by type), live streams, VOD streams and series. Column
 * names are the Xtream panel's JSON names, so a row maps back onto the model classes by name.
 */
public final class StreamDatabase extends SQLiteOpenHelper {
    public static final String NAME = "appdb";

    /** Columns stored per table, in the order of the CREATE statements. */
    static final String[] CATEGORY_COLUMNS = {"type", "category_id", "category_name", "parent_id", "is_adult"};
    static final String[] LIVE_COLUMNS = {"num", "name", "stream_type", "stream_id", "stream_icon", "epg_channel_id", "added", "is_adult", "category_id", "custom_sid", "tv_archive", "direct_source", "tv_archive_duration"};
    static final String[] VOD_COLUMNS = {"num", "name", "stream_type", "stream_id", "stream_icon", "rating", "rating_5based", "added", "is_adult", "category_id", "container_extension", "custom_sid", "direct_source"};
    static final String[] SERIES_COLUMNS = {"num", "name", "series_id", "cover", "plot", "cast", "director", "genre", "releaseDate", "last_modified", "rating", "rating_5based", "youtube_trailer", "episode_run_time", "category_id"};

    public StreamDatabase(Context context) {
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE categories (type TEXT, category_id TEXT, category_name TEXT, parent_id INTEGER, is_adult INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE live_streams (num INTEGER, name TEXT, stream_type TEXT, stream_id INTEGER, stream_icon TEXT, epg_channel_id TEXT, added INTEGER, is_adult INTEGER NOT NULL DEFAULT 0, category_id TEXT NOT NULL DEFAULT '', custom_sid TEXT, tv_archive INTEGER, direct_source TEXT, tv_archive_duration INTEGER)");
        db.execSQL("CREATE TABLE vod_streams (num INTEGER, name TEXT, stream_type TEXT, stream_id INTEGER, stream_icon TEXT, rating TEXT, rating_5based REAL, added INTEGER, is_adult INTEGER NOT NULL DEFAULT 0, category_id TEXT NOT NULL DEFAULT '', container_extension TEXT, custom_sid TEXT, direct_source TEXT)");
        db.execSQL("CREATE TABLE series (num INTEGER, name TEXT, series_id INTEGER, cover TEXT, plot TEXT, \"cast\" TEXT, director TEXT, genre TEXT, releaseDate TEXT, last_modified INTEGER, rating TEXT, rating_5based REAL, youtube_trailer TEXT, episode_run_time TEXT, category_id TEXT NOT NULL DEFAULT '')");
        db.execSQL("CREATE INDEX live_category ON live_streams (category_id)");
        db.execSQL("CREATE INDEX vod_category ON vod_streams (category_id)");
        db.execSQL("CREATE INDEX series_category ON series (category_id)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs a read query; the caller closes the cursor.
     */
    public Cursor query(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }

    /**
     * Number of rows in table that match where (every row when where is null).
     */
    public int count(String table, String where) {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), table, where);
    }

    /**
     * Executes one statement that returns no rows (the downloads' DELETEs).
     */
    public void execute(String sql) {
        getWritableDatabase().execSQL(sql);
    }
}
