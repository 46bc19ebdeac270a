/*
 * Runs one search or filter over the repository's database, chosen by kind, and returns a list of
 * converted rows or, for the default kind, a Boolean. The query field holds search text for kinds
 * 0 to 2 and a category id for the rest. It passes through escapeQuote before being placed inside
 * a quoted SQL literal. List kinds close the cursor on every path and return the rows read so far
 * if anything fails. The default kind lets a failure reach the caller.
 */
package iptv.library;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import util.Strings;

public final class SearchQueryTask implements Callable {
    public final int kind;
    public final String query;
    public final StreamRepository repository;

    public SearchQueryTask(StreamRepository repository, String query, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.query = query;
    }

    // Doubles single quotes so a value cannot end the SQL string literal it is placed in.
    private static String escapeQuote(String value) {
        // For example, O'Brien becomes O''Brien, which SQL reads back as O'Brien inside the
        // quotes. A null value concatenates as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Kinds: 0 VOD by name, 1 series by name, 2 live by name, 3 VOD in a category, 4 live in a
        // category, 5 catch-up live streams, optionally in one category. Any other kind asks
        // whether the category is marked adult.
        switch (this.kind) {
            case 0: {
                StreamRepository repository = this.repository;
                String query = this.query;
                ArrayList list = new ArrayList();
                try {
                    // LIKE '%text%' matches the text anywhere in the name, and a % or _ typed by
                    // the user acts as a wildcard because only quotes are escaped. The condition
                    // is_adult <> 1 also drops rows whose is_adult is NULL, since a comparison
                    // with NULL is not true.
                    Cursor cursor = repository.database.query("SELECT * FROM vod_streams WHERE name LIKE '%" + escapeQuote(query) + "%' AND is_adult <> 1 ");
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
                // Rows already read before a failure are kept in the returned list.
                return list;
            }
            case 1: {
                StreamRepository repository = this.repository;
                String query = this.query;
                ArrayList list = new ArrayList();
                try {
                    // Series search has no is_adult condition, so adult series are returned too.
                    Cursor cursor = repository.database.query("SELECT * FROM series WHERE name LIKE '%" + escapeQuote(query) + "%' ");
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
            case 2: {
                StreamRepository repository = this.repository;
                String query = this.query;
                ArrayList list = new ArrayList();
                try {
                    // Same name match and adult exclusion as kind 0, over live streams.
                    Cursor cursor = repository.database.query("SELECT * FROM live_streams WHERE name LIKE '%" + escapeQuote(query) + "%' AND is_adult <> 1 ");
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
            case 3: {
                // In kinds 3 to 5 and the default, the query field carries a category id.
                String categoryId = this.query;
                StreamRepository repository = this.repository;
                ArrayList list = new ArrayList();
                try {
                    // The whole table is read and the category is compared in Java by exact string
                    // equality, so 5 does not match 05. A null id scans every row and returns an
                    // empty list.
                    Cursor cursor = repository.database.query("SELECT * FROM vod_streams");
                    try {
                        while (cursor.moveToNext()) {
                            // A row with a NULL category_id gives a null string, which matches no
                            // id and does not end the scan.
                            if (categoryId != null && categoryId.equals(cursor.getString(cursor.getColumnIndex("category_id")))) {
                                list.add(repository.readVodStream(cursor));
                            }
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
                String categoryId = this.query;
                StreamRepository repository = this.repository;
                ArrayList list = new ArrayList();
                try {
                    Cursor cursor = repository.database.query("SELECT * FROM live_streams");
                    try {
                        while (cursor.moveToNext()) {
                            // Same exact-match filter as kind 3, applied to live streams.
                            if (categoryId != null && categoryId.equals(cursor.getString(cursor.getColumnIndex("category_id")))) {
                                list.add(repository.readLiveStream(cursor));
                            }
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
                String categoryId = this.query;
                // A null or blank id leaves the filter empty, giving every stream with catch-up.
                // An id of 12 adds the clause AND category_id = '12' after the trailing space of
                // the base query.
                String categoryFilter = categoryId != null && !categoryId.trim().isEmpty() ? Strings.concat("AND category_id = '", escapeQuote(categoryId), "'") : "";
                ArrayList list = new ArrayList();
                try {
                    Cursor cursor = repository.database.query("SELECT * FROM live_streams WHERE tv_archive > 0 " + categoryFilter);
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
            default:
                // True when at least one category row with this id has is_adult set to 1;
                // duplicate rows for the id only raise the count. This call is not wrapped in a
                // catch, so a count failure reaches the caller.
                if (this.repository.database.count("categories", "category_id = '" + escapeQuote(this.query) + "' AND is_adult = 1") > 0) {
                    return true;
                }
                return false;
        }
    }
}
