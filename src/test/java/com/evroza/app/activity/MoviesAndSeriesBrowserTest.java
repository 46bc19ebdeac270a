/*
 * Drives the movies and series browser under Robolectric the way a user reaches it. Each test
 * starts at the home screen and waits until the catalogue's categories have been uploaded to
 * TestHost's device record. It may seed history records into that record, then presses the movies
 * or series button. It checks the category rows, the grid's contents, the long-press menus, the
 * parent-password lock and the error toast. open() stores the browser, its category list and its
 * grid in fields, and the instance helpers read those fields afterwards. Each await and
 * awaitActivity call waits up to 20 000 ms.
 */
package com.evroza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calroria.xtream.api.model.IBaseStream;
import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.evroza.app.dialog.ItemListDialog;
import com.garmenix.lib.api.model.SortedCategory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.streams.StreamWorker;

import gate.AdultGate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 14: the movies and series browser (GeneralVodActivity), from the home screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class MoviesAndSeriesBrowserTest {
    /**
     * One host per test instance; tearDown calls its closeAll.
     */
    private final TestHost host = new TestHost();
    /**
     * Set by open(); categories and grid are looked up from this activity, so all three stay null
     * until a test calls open.
     */
    private GeneralVodActivity browser;
    private ListView categories;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        // Servers come up before the device record is reset, and tests seed the reset record only
        // after this point.
        TestHost.startServers();
        TestHost.resetDevice();
        // AdultGate.unlocked is static, so it is set back to false before each test; the
        // adult-category test depends on the password dialog being shown.
        AdultGate.unlocked = false;
    }

    @After
    public void tearDown() {
        host.closeAll();
    }

    /** Waits up to 20 s for what the stand-in servers and background threads answer. */
    static void await(TestHost host, BooleanSupplier condition, String what) {
        host.waitFor(condition, 20_000, what);
    }

    /**
     * Returns the activity of class cls once TestHost reports it, with the same 20 000 ms limit as
     * await.
     */
    static <T extends Activity> T awaitActivity(TestHost host, Class<T> cls) {
        return host.waitForActivity(cls, 20_000);
    }

    /**
     * An entry the stand-in keeps for this playlist ("history" or "favorites", "vod-streams" or
     * "series"). The stand-in's records are read and written under its lock, as its threads do.
     */
    static void seed(String kind, String type, String id, String json) {
        synchronized (TestHost.endUser) {
            // The key is kind/server/type, where server is the first key the device's servers map
            // yields, so with several servers its iteration order decides. For example,
            // seed("history", "vod-streams", "103", ...) writes under history/<first
            // server>/vod-streams; Gson's parseString reads the unquoted keys and single quotes
            // leniently.
            String key = kind + "/" + TestHost.device().servers.keySet().iterator().next() + "/" + type;
            // computeIfAbsent creates the per-key LinkedHashMap on first use; putting an id that
            // is already there replaces its value but keeps its original position.
            TestHost.device().lists.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(id, JsonParser.parseString(json).getAsJsonObject());
        }
    }

    /**
     * Reads the same kind/server/type key as seed, under the same lock.
     */
    static LinkedHashMap<String, JsonObject> stored(String kind, String type) {
        synchronized (TestHost.endUser) {
            String key = kind + "/" + TestHost.device().servers.keySet().iterator().next() + "/" + type;
            // Returns a copy, so the test thread can poll it while the app's threads keep writing
            // the original; a missing key gives an empty map.
            return new LinkedHashMap<>(TestHost.device().lists.getOrDefault(key, new LinkedHashMap<>()));
        }
    }

    /**
     * True once any uploaded category key ends in /type (for example /VOD), whichever server the
     * key names.
     */
    private static boolean uploaded(String type) {
        synchronized (TestHost.endUser) {
            return TestHost.device().sortedCategories.keySet().stream().anyMatch(k -> k.endsWith("/" + type));
        }
    }

    /**
     * Home, then the movies (btnMovies) or series (btnSeries) button, once the catalogue's
     * categories have reached the stand-in (a user is never quicker than that upload). Returns when
     * the category list is shown and the category the browser opens on (the recently watched) has
     * loaded, as a user sees it before picking another.
     */
    static GeneralVodActivity openBrowser(TestHost host, int button, String type, int categoryCount, Runnable beforeOpening) {
        // Order matters: the upload wait comes before beforeOpening, so seeded history is already
        // present when the button opens the browser and it loads its recently watched list.
        PlaylistHomeActivity home = host.startAtHome();
        await(host, () -> uploaded(type), "the categories uploaded");
        beforeOpening.run();
        home.findViewById(button).performClick();
        GeneralVodActivity browser = awaitActivity(host, GeneralVodActivity.class);
        ListView categories = browser.findViewById(R.id.listCategory);
        // categoryCount counts the four fixed entries as well, e.g. 8 for movies = 4 + Action,
        // Comedy, Documentary and Adult Movies.
        await(host, () -> categories.getCount() == categoryCount, "the category list");
        // The grid is hidden behind the empty notice, or shows what was watched.
        await(host, () -> browser.gridView.getVisibility() == View.GONE || browser.streamAdapter.getCount() > 0,
                "the recently watched");
        return browser;
    }

    /**
     * Keeps the browser and the two adapter views the other instance helpers act on.
     */
    private void open(int button, String type, int categoryCount, Runnable beforeOpening) {
        browser = openBrowser(host, button, type, categoryCount, beforeOpening);
        categories = browser.findViewById(R.id.listCategory);
        grid = browser.findViewById(R.id.gridStreams);
    }

    static void click(AdapterView<?> view, int position) {
        // getChildAt takes an index among the views on screen, so the adapter position is offset
        // by the first visible position; the position is also passed as the item id.
        view.performItemClick(view.getChildAt(position - view.getFirstVisiblePosition()), position, position);
    }

    static List<String> names(AdapterView<?> view) {
        List<String> names = new ArrayList<>();
        // The null check gives an empty list while no adapter is set yet.
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            Object item = view.getAdapter().getItem(i);
            // Category rows hold SortedCategory items and grid cells hold IBaseStream items; an
            // item of any other type fails the cast.
            names.add(item instanceof SortedCategory ? ((SortedCategory) item).getName() : ((IBaseStream) item).getName());
        }
        return names;
    }

    /**
     * Reads the rows as drawn rather than from the adapter, so a count is appended only when its
     * view is visible: "Action (2)", but plain "Favorites". Only rows that currently have child
     * views are read.
     */
    private List<String> categoryRows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < categories.getChildCount(); i++) {
            TextView count = categories.getChildAt(i).findViewById(R.id.txtCount);
            String name = ((TextView) categories.getChildAt(i).findViewById(R.id.txtName)).getText().toString();
            rows.add(count != null && count.getVisibility() == View.VISIBLE ? name + " " + count.getText() : name);
        }
        return rows;
    }

    /**
     * Clicks a category, then waits until the grid's adapter holds exactly the expected names in
     * that order.
     */
    private void showCategory(int position, List<String> expected) {
        click(categories, position);
        await(host, () -> names(grid).equals(expected), "the streams " + expected);
    }

    /** Long-presses a row, then picks the menu entry with this label in the item list dialog. */
    private void menu(AdapterView<?> view, int position, String label) {
        // Calls the long-click listener directly with the on-screen child, using the same position
        // offset as click.
        view.getOnItemLongClickListener().onItemLongClick(view, view.getChildAt(position - view.getFirstVisiblePosition()), position, position);
        ItemListDialog dialog = awaitActivity(host, ItemListDialog.class);
        ListView options = dialog.findViewById(R.id.lstOptions);
        int row = 0;
        // The loop has no end check, so the label must be one of the dialog's options.
        while (!String.valueOf(options.getAdapter().getItem(row)).equals(label)) {
            row++;
        }
        click(options, row);
        // Waits until TestHost reports the browser again, so the picked action has reached it
        // before the test goes on.
        awaitActivity(host, GeneralVodActivity.class);
    }

    @Test
    public void moviesShowCategoriesWithCountsTheirStreamsAndAFavouriteAddedFromTheLongPressMenu() {
        // The seed runs before the button press, so movie 103 of category 11 is already in history
        // when the browser opens on its recently watched list.
        open(R.id.btnMovies, "VOD", 8, () -> seed("history", "vod-streams", "103",
                "{stream_id:103,name:'Laugh Track',category_id:'11',watchedMilliSeconds:300,totalMillSeconds:3600}"));
        assertEquals("Movies", ((TextView) browser.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(List.of("Continue Watching", "Favorites", "All Items", "Newly Added",
                "Action (2)", "Comedy (1)", "Documentary (1)", "Adult Movies (1)"), categoryRows());
        // The browser opens on the recently watched movies.
        await(host, () -> names(grid).equals(List.of("Laugh Track")), "the watched movie");

        // Position 2 is All Items and 3 is Newly Added: the same five movies appear in a different
        // order, with Deep Blue Planet first among the newest.
        showCategory(2, List.of("The Long Road", "Quick Escape", "Laugh Track", "Deep Blue Planet", "Late Night"));
        showCategory(3, List.of("Deep Blue Planet", "Quick Escape", "Late Night", "Laugh Track", "The Long Road"));
        // Position 4 is Action, whose two movies match the "(2)" in its row.
        showCategory(4, List.of("The Long Road", "Quick Escape"));

        // In Action, grid cell 1 is Quick Escape, which is stored as favourite id 102.
        menu(grid, 1, "Add Favorite");
        await(host, () -> stored("favorites", "vod-streams").containsKey("102"), "the favourite stored");
        // Both the stored record and StreamWorker's lookup must show 102 as a VOD favourite.
        await(host, () -> StreamWorker.containsStreamId(102, "VOD"), "the favourite's heart");
        // Position 1 is Favorites, which now holds only the movie just added.
        showCategory(1, List.of("Quick Escape"));
        menu(grid, 0, "Remove Favorite");
        await(host, () -> stored("favorites", "vod-streams").isEmpty(), "the favourite removed");
    }

    @Test
    public void seriesShowTheirCategoriesRecentlyWatchedNewestAndACategory() {
        // A series history record uses series_id and an episodes array; the list then has 7 rows,
        // the four fixed ones and three categories.
        open(R.id.btnSeries, "SERIES", 7, () -> seed("history", "series", "203",
                "{series_id:203,name:'The Detective',category_id:'21',episodes:[]}"));
        assertEquals("Series", ((TextView) browser.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(List.of("Continue Watching", "Favorites", "All Items", "Newly Added",
                "Drama (2)", "Crime (1)", "Adult Series (1)"), categoryRows());
        await(host, () -> names(grid).equals(List.of("The Detective")), "the watched series");
        // Newly Added lists all four series; position 4 is Drama, with the two series its "(2)"
        // counts.
        showCategory(3, List.of("The Detective", "Harbor Town", "After Hours", "City Lights"));
        showCategory(4, List.of("Harbor Town", "City Lights"));
    }

    @Test
    public void streamsAndCategoriesSortFromTheirLongPressMenus() {
        // With nothing seeded, the recently watched list is empty, and openBrowser accepts that
        // through the hidden grid.
        open(R.id.btnMovies, "VOD", 8, () -> { });
        showCategory(2, List.of("The Long Road", "Quick Escape", "Laugh Track", "Deep Blue Planet", "Late Night"));
        menu(grid, 0, "Sort By Name (A -> Z)");
        // Checked without await: the test expects the new order to be in place by the time menu
        // returns.
        assertEquals(List.of("Deep Blue Planet", "Late Night", "Laugh Track", "Quick Escape", "The Long Road"), names(grid));
        menu(grid, 0, "Sort By Name (Z -> A)");
        assertEquals(List.of("The Long Road", "Quick Escape", "Laugh Track", "Late Night", "Deep Blue Planet"), names(grid));
        // Default Sort restores the order All Items first showed.
        menu(grid, 0, "Default Sort");
        assertEquals(List.of("The Long Road", "Quick Escape", "Laugh Track", "Deep Blue Planet", "Late Night"), names(grid));

        // Sorting the categories keeps the four fixed entries on top.
        menu(categories, 5, "Name (Z -> A)");
        assertEquals(List.of("Continue Watching", "Favorites", "All Items", "Newly Added",
                "Documentary", "Comedy", "Adult Movies", "Action"), names(categories));
        menu(categories, 5, "Default Sort");
        assertEquals(List.of("Continue Watching", "Favorites", "All Items", "Newly Added",
                "Action", "Comedy", "Documentary", "Adult Movies"), names(categories));
    }

    @Test
    public void anEmptyCategoryShowsItsNoticeAndAnAdultOneAsksForTheParentPassword() {
        open(R.id.btnMovies, "VOD", 8, () -> { });
        // With no history seeded, the browser opens on an empty list and shows the notice instead
        // of the grid.
        await(host, () -> browser.emptyView.getVisibility() == View.VISIBLE, "the empty notice");
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals("No items in this category", browser.emptyView.messageText.getText().toString());

        // Position 7 is Adult Movies; clicking it shows the password dialog before anything loads.
        click(categories, 7);
        AlertDialog lock = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(lock.isShowing());
        password(lock).setText("1111");
        lock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets 500 ms of app time pass so that the toast, and any load, would have happened before
        // the checks.
        host.run(500);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(names(grid).isEmpty());

        // A second click shows a new dialog, which is fetched again as the latest one.
        click(categories, 7);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        password(again).setText("0000");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the accepted password, the category loads its one movie and the empty notice hides.
        await(host, () -> names(grid).equals(List.of("Late Night")), "the adult category");
        assertEquals(View.GONE, browser.emptyView.getVisibility());
    }

    @Test
    public void aPlaylistGoneFromTheServiceShowsTheServiceMessage() {
        open(R.id.btnMovies, "VOD", 8, () -> { });
        // Clears the servers under the same lock seed uses, so the open browser has no server left
        // for its playlist.
        synchronized (TestHost.endUser) {
            TestHost.device().servers.clear();
        }
        // Reset so that the wait below sees only a toast raised after the next click.
        ShadowToast.reset();
        click(categories, 0);
        await(host, () -> ShadowToast.getTextOfLatestToast() != null, "the error");
        assertEquals("Server not found.", ShadowToast.getTextOfLatestToast());
    }

    /** The parent lock's password field. */
    static EditText password(AlertDialog dialog) {
        // Searches depth-first from the dialog's decor view and takes the first EditText it finds
        // as the password field.
        return findEditText(dialog.getWindow().getDecorView());
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when the subtree holds no EditText; a caller calling setText on the result would
        // then throw a NullPointerException.
        return null;
    }
}
