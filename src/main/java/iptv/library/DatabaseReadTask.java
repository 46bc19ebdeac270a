/*
 * Runs a single read against the repository's database and returns one of three things: a list of
 * rows converted by the repository's readers, a HashMap from category id to row count, or a boxed
 * Integer row count. Each list or map kind reads the cursor row by row and closes it on success.
 * On failure it closes the cursor, attaches any close error as suppressed and rethrows. Every such
 * kind except 6 then drops the error and returns what it had collected, so a failed query gives an
 * empty result. Kind 6 and the three counts let a failure reach the caller.
 */
package iptv.library;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

// Runs one of the repository's read queries, chosen by kind.
public final class DatabaseReadTask implements Callable {
    public final int kind;
    public final StreamRepository repository;

    /**
     * The constructor takes the repository before the kind, the reverse of the field order. The
     * kind is final, so each kind of read needs its own task instance.
     */
    public DatabaseReadTask(StreamRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Kinds: 0 VOD counts per category, 1 live count, 2 all VOD, 3 newest 100 series, 4 all
        // series, 5 all live, 6 live categories, 7 newest 100 live, 8 newest 100 VOD, 9 live
        // categories with archive, 10 series categories, 11 series count, 12 series counts per
        // category, 13 VOD count, 14 VOD categories. Any other value gives live counts per
        // category.
        switch (this.kind) {
            case 0: {
                StreamRepository repository = this.repository;
                HashMap map = new HashMap();
                try {
                    // GROUP BY gives one row per category id, and the count column has no alias,
                    // so it is read by the name COUNT(*). For example, three VOD rows in category
                    // 5 and one in 9 give {5=3, 9=1}. Rows with a NULL category_id are counted
                    // under a null key, which HashMap accepts.
                    Cursor cursor = repository.database.query("SELECT DISTINCT(category_id), COUNT(*) FROM vod_streams GROUP BY category_id");
                    try {
                        while (cursor.moveToNext()) {
                            map.put(cursor.getString(cursor.getColumnIndex("category_id")), Integer.valueOf(cursor.getInt(cursor.getColumnIndex("COUNT(*)"))));
                        }
                        // Closing here on success, and in the catch on failure, keeps the cursor
                        // from staying open on either path.
                        cursor.close();
                    } catch (Throwable e) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                        }
                        // Rethrown to the outer catch, which drops it; entries already put stay in
                        // the map.
                        throw e;
                    }
                } catch (Exception ignored) {
                }
                return map;
            }
            case 1:
                // The count is boxed because call returns Object. A failure in count is not caught
                // here.
                return Integer.valueOf(this.repository.database.count("live_streams", null));
            case 2: {
                StreamRepository repository = this.repository;
                ArrayList list = new ArrayList();
                try {
                    // Reads every VOD row with no filter, so the list size equals the table's row
                    // count unless a read fails partway.
                    Cursor cursor = repository.database.query("SELECT * FROM vod_streams");
                    try {
                        while (cursor.moveToNext()) {
                            // VOD rows go through the repository instance's readVodStream, while
                            // series and category rows use static readers.
                            list.add(repository.readVodStream(cursor));
                        }
                        cursor.close();
                    } catch (Throwable e) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                        }
                        throw e;
                    }
                } catch (Exception ignored) {
                }
                // A failure after some rows leaves those rows in the returned list.
                return list;
            }
            case 3: {
                StreamRepository repository = this.repository;
                ArrayList list = new ArrayList();
                try {
                    // Most recently modified first. LIMIT 100 caps the list, and a smaller table
                    // gives all its rows.
                    Cursor cursor = repository.database.query("SELECT * FROM series ORDER BY last_modified DESC LIMIT 100");
                    try {
                        while (cursor.moveToNext()) {
                            // readSeries is static, so it is called on the class rather than on
                            // the repository held by this task.
                            list.add(StreamRepository.readSeries(cursor));
                        }
                        cursor.close();
                    } catch (Throwable e) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                        }
                        throw e;
                    }
                } catch (Exception ignored) {
                }
                return list;
            }
            case 4: {
                StreamRepository repository = this.repository;
                ArrayList list = new ArrayList();
                try {
                    // Unordered full read of the series table, unlike kind 3.
                    Cursor cursor = repository.database.query("SELECT * FROM series");
                    try {
                        while (cursor.moveToNext()) {
                            list.add(StreamRepository.readSeries(cursor));
                        }
                        cursor.close();
                    } catch (Throwable e) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                        }
                        throw e;
                    }
                } catch (Exception ignored) {
                }
                return list;
            }
            case 5: {
                StreamRepository repository = this.repository;
                ArrayList list = new ArrayList();
                try {
                    // Every live row, in the order the database returns them.
                    Cursor cursor = repository.database.query("SELECT * FROM live_streams");
                    try {
                        while (cursor.moveToNext()) {
                            list.add(repository.readLiveStream(cursor));
                        }
                        cursor.close();
                    } catch (Throwable e) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                        }
                        throw e;
                    }
                } catch (Exception ignored) {
                }
                return list;
            }
            case 6: {
                StreamRepository repository = this.repository;
                ArrayList list = new ArrayList();
                // No outer catch here: a failed query or read is rethrown to the caller after the
                // cursor is closed, where the other list kinds return what they collected.
                Cursor cursor = repository.database.query("SELECT * FROM categories WHERE type = 'live'");
                try {
                    while (cursor.moveToNext()) {
                        // Conversion failures from readCategory take the same rethrow path as a
                        // failed query.
                        list.add(StreamRepository.readCategory(cursor));
                    }
                    cursor.close();
                } catch (Throwable e) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                    }
                    throw e;
                }
                return list;
            }
            case 7: {
                StreamRepository repository = this.repository;
                ArrayList list = new ArrayList();
                try {
                    // Newest 100 live streams by the added column, descending.
                    Cursor cursor = repository.database.query("SELECT * FROM live_streams ORDER BY added DESC LIMIT 100");
                    try {
                        while (cursor.moveToNext()) {
                            // Live rows are converted by the repository's readLiveStream, as in
                            // kind 5.
                            list.add(repository.readLiveStream(cursor));
                        }
                        cursor.close();
                    } catch (Throwable e) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                        }
                        throw e;
                    }
                } catch (Exception ignored) {
                }
                return list;
            }
            case 8: {
                StreamRepository repository = this.repository;
                ArrayList list = new ArrayList();
                try {
                    // Same as kind 7, for VOD rows.
                    Cursor cursor = repository.database.query("SELECT * FROM vod_streams ORDER BY added DESC LIMIT 100");
                    try {
                        while (cursor.moveToNext()) {
                            list.add(repository.readVodStream(cursor));
                        }
                        cursor.close();
                    } catch (Throwable e) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                        }
                        throw e;
                    }
                } catch (Exception ignored) {
                }
                return list;
            }
            case 9: {
                StreamRepository repository = this.repository;
                ArrayList list = new ArrayList();
                try {
                    // The subquery keeps live categories that hold at least one stream with
                    // tv_archive above 0. A category with five such streams still appears once.
                    Cursor cursor = repository.database.query("SELECT * FROM categories WHERE type = 'live' AND category_id IN (SELECT DISTINCT(category_id) FROM live_streams WHERE tv_archive > 0)");
                    try {
                        while (cursor.moveToNext()) {
                            // Result rows come from the categories table only, so each row is
                            // converted as a plain category.
                            list.add(StreamRepository.readCategory(cursor));
                        }
                        cursor.close();
                    } catch (Throwable e) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                        }
                        throw e;
                    }
                } catch (Exception ignored) {
                }
                return list;
            }
            case 10: {
                StreamRepository repository = this.repository;
                ArrayList list = new ArrayList();
                try {
                    // Series categories. Kind 14 reads VOD categories and kind 6 live ones, with
                    // the same reader.
                    Cursor cursor = repository.database.query("SELECT * FROM categories WHERE type = 'series'");
                    try {
                        while (cursor.moveToNext()) {
                            list.add(StreamRepository.readCategory(cursor));
                        }
                        cursor.close();
                    } catch (Throwable e) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                        }
                        throw e;
                    }
                } catch (Exception ignored) {
                }
                return list;
            }
            case 11:
                // Row count of the series table, boxed like kinds 1 and 13.
                return Integer.valueOf(this.repository.database.count("series", null));
            case 12: {
                StreamRepository repository = this.repository;
                HashMap map = new HashMap();
                try {
                    // Same grouping as kind 0, applied to the series table.
                    Cursor cursor = repository.database.query("SELECT DISTINCT(category_id), COUNT(*) FROM series GROUP BY category_id");
                    try {
                        while (cursor.moveToNext()) {
                            map.put(cursor.getString(cursor.getColumnIndex("category_id")), Integer.valueOf(cursor.getInt(cursor.getColumnIndex("COUNT(*)"))));
                        }
                        cursor.close();
                    } catch (Throwable e) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                        }
                        throw e;
                    }
                } catch (Exception ignored) {
                }
                return map;
            }
            case 13:
                // VOD row count. Together with kinds 1 and 11, these are the only kinds that
                // return an Integer.
                return Integer.valueOf(this.repository.database.count("vod_streams", null));
            case 14: {
                StreamRepository repository = this.repository;
                ArrayList list = new ArrayList();
                try {
                    // VOD categories, read with the same static readCategory as kinds 6, 9 and 10.
                    Cursor cursor = repository.database.query("SELECT * FROM categories WHERE type = 'vod'");
                    try {
                        while (cursor.moveToNext()) {
                            list.add(StreamRepository.readCategory(cursor));
                        }
                        cursor.close();
                    } catch (Throwable e) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                        }
                        throw e;
                    }
                } catch (Exception ignored) {
                }
                return list;
            }
            // Reached by any kind not matched above, negative ones included. It counts live
            // streams per category, as kind 0 does for VOD.
            default: {
                StreamRepository repository = this.repository;
                HashMap map = new HashMap();
                try {
                    Cursor cursor = repository.database.query("SELECT DISTINCT(category_id), COUNT(*) FROM live_streams GROUP BY category_id");
                    try {
                        while (cursor.moveToNext()) {
                            // GROUP BY yields one row per id, so put never overwrites an earlier
                            // count.
                            map.put(cursor.getString(cursor.getColumnIndex("category_id")), Integer.valueOf(cursor.getInt(cursor.getColumnIndex("COUNT(*)"))));
                        }
                        cursor.close();
                    } catch (Throwable e) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                        }
                        throw e;
                    }
                } catch (Exception ignored) {
                }
                // Empty when the query fails before any row is read.
                return map;
            }
        }
    }
}
