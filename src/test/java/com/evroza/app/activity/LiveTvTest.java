/*
 * Runs Live TV and Replay from the home screen against the servers TestHost starts, then polls
 * activity fields and device state until a wait condition holds or REPLY runs out. The private
 * helpers are the steps every test uses in order: open reaches the screen once the categories are
 * uploaded, category clicks a category and returns its channel names, and play clicks a channel
 * and waits for the player to be ready. Favourites and history are checked by reading the device's
 * stored lists under keys built by storedList. Key presses go through dispatchKeyEvent as a down
 * and an up pair.
 */
package com.evroza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.calroria.xtream.api.model.BaseCategory;
import com.calroria.xtream.api.model.Epg;
import com.calroria.xtream.api.model.IBaseStream;
import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.garmenix.lib.api.model.SortedCategory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 12, Live TV: from the home screen's Live TV and Replay buttons, against the stand-in panel
 * (channels, get_simple_data_table guide, stream probe) and the end-user stand-in (sorted
 * categories, history, favourites).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    /** App time allowed for what waits on a stand-in server's reply (the host runs it at about 10x). */
    private static final long REPLY = 20_000;

    private final TestHost host = new TestHost();

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
    }

    @After
    public void tearDown() {
        host.closeAll();
    }

    /** Home -> Live TV (or Replay), once the catalogue's categories are on the end-user stand-in. */
    private LiveStreamsActivity open(int button) {
        PlaylistHomeActivity home = host.startAtHome();
        // The key of the first configured server plus "/LIVE" is where the sorted live categories
        // of the playlist are uploaded, so opening Live TV before the upload could show the
        // unsorted list.
        String uploaded = TestHost.device().servers.keySet().iterator().next() + "/LIVE";
        host.waitFor(() -> TestHost.device().sortedCategories.containsKey(uploaded), REPLY, "the category upload");
        home.findViewById(button).performClick();
        LiveStreamsActivity live = host.waitForActivity(LiveStreamsActivity.class, REPLY);
        // The adapter can be null before the categories reply arrives, so it is checked before the
        // count.
        host.waitFor(() -> live.listView.getAdapter() != null && live.listView.getCount() > 0, REPLY, "the categories");
        // The category the screen opens with (Latest Viewed, or Replay's first) has its answer in:
        // channels, or none, which hides the list behind the empty view.
        host.waitFor(() -> live.streamList.getCount() > 0 || live.streamList.getVisibility() == View.GONE, REPLY, "the first category");
        return live;
    }

    /** The key of the playlist's live history or favourites on the end-user stand-in. */
    private static String storedList(String kind) {
        // For example, storedList("history") gives "history/<first server key>/live-streams", the
        // key under which TestHost.device().lists holds that playlist's live history.
        return kind + "/" + TestHost.device().servers.keySet().iterator().next() + "/live-streams";
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // The same helper reads both panes: the category list holds SortedCategory or
            // BaseCategory rows, and the channel list holds IBaseStream rows. Any other item type
            // fails the cast to BaseCategory.
            names.add(item instanceof SortedCategory ? ((SortedCategory) item).getName()
                    : item instanceof IBaseStream ? ((IBaseStream) item).getName() : ((BaseCategory) item).getCategoryName());
        }
        return names;
    }

    private static void click(ListView list, int position) {
        // getChildAt takes an index among the visible children, so the position is shifted by the
        // first visible row. For an off-screen row the view passed is null, and the click still
        // goes to the listener with its position and id.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    /** Clicks the category, waits for its channels and returns their names. */
    private List<String> category(LiveStreamsActivity live, String name) {
        // The wait compares the filtered list by reference. A reload that builds a new list counts
        // as done even if it holds the same channels, and a category with no channels makes the
        // wait time out.
        Object shown = live.streamAdapter.filteredItems;
        click(live.listView, names(live.listView).indexOf(name));
        host.waitFor(() -> live.streamAdapter.filteredItems != shown && live.streamList.getCount() > 0, REPLY, "the channels of " + name);
        return names(live.streamList);
    }

    /** Clicks the channel and waits until the engine stand-in reports it ready. */
    private void play(LiveStreamsActivity live, String channel) {
        click(live.streamList, names(live.streamList).indexOf(channel));
        // Checking the name as well as STATE_READY keeps a player still ready on the previous
        // channel from passing as the new one.
        host.waitFor(() -> live.mediaView.player != null && live.mediaView.player.getPlaybackState() == Player.STATE_READY
                && live.currentStream.getName().equals(channel), REPLY, channel + " playing");
    }

    private void waitForGuide(LiveStreamsActivity live) {
        host.waitFor(() -> live.epgAdapter.getCount() > 0, REPLY, "the guide");
    }

    private static void press(Activity activity, int keyCode) {
        // Both the down and the up event are sent because the screen may act on either of them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void liveTvPlaysAChannelOfACategoryWithItsGuideInTheWindowAndFullScreen() {
        LiveStreamsActivity live = open(R.id.btnLive);
        assertEquals("Live TV", ((TextView) live.findViewById(R.id.txtTitle)).getText().toString());
        // The three fixed categories and the two catalogue-ordered categories come before the
        // catalogue's own categories, and the adult one is listed too.
        assertEquals(List.of("Latest Viewed", "Favorites", "All Items", "Newly Added", "News", "Sports", "Kids", "Adult XXX"),
                names(live.listView));

        assertEquals(List.of("News 24", "World News"), category(live, "News"));
        play(live, "News 24");
        long position = live.mediaView.player.getCurrentPosition();
        host.run(1_000);
        // One second of app time has to move a live stream forward by at least 900 ms, which
        // allows 100 ms of slack.
        assertTrue(live.mediaView.player.getCurrentPosition() >= position + 900);
        // Only the prefix up to the stream id and the dot is checked, so the extension the URL
        // ends with does not matter here.
        assertTrue(live.mediaView.currentUrl.startsWith(TestHost.panel.url() + "/live/demo/demo1234/1."));

        waitForGuide(live);
        assertEquals(View.VISIBLE, live.epgGrid.getVisibility());
        // findNowPlaying returns a pair whose first value is the index of the programme on air;
        // the grid must both hold it and have it selected.
        int onAir = (int) live.epgAdapter.findNowPlaying().first;
        Epg now = (Epg) live.epgAdapter.getItem(onAir);
        assertTrue(now.isNowPlaying());
        assertEquals(onAir, live.epgGrid.getSelectedItemPosition());

        // A tap on the video goes full screen; the select key shows the controller with the
        // channel and what is on now.
        live.mediaView.performClick();
        assertTrue(live.mediaView.fullScreen);
        assertFalse(live.streamList.isShown());
        press(live, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, live.controllerLayout.getVisibility());
        assertEquals("News 24", live.controllerStreamName.getText().toString());
        assertEquals(now.getTitle(), live.epgName.getText().toString());
        assertEquals(now.getFormattedStart() + " - " + now.getFormattedEnd(), live.epgTime.getText().toString());
        assertEquals(View.VISIBLE, live.catchupIcon.getVisibility());
        // The video button shows the track's width and height, and the audio button shows the
        // single "und" language that the player reports outside LivePlayerPanelsTest.
        assertEquals("1280x720", live.videoButton.getText().toString());
        assertEquals("und", live.audioButton.getText().toString());

        // Back hides the controller, then leaves full screen.
        live.onBackPressed();
        assertEquals(View.GONE, live.controllerLayout.getVisibility());
        live.onBackPressed();
        // The second Back leaves full screen without finishing the activity, and the channel list
        // shows again.
        assertFalse(live.mediaView.fullScreen);
        assertTrue(live.streamList.isShown());
        assertFalse(live.isFinishing());
    }

    @Test
    public void theFavouriteButtonAddsAndRemovesTheChannelOfTheFavouritesCategory() {
        LiveStreamsActivity live = open(R.id.btnLive);
        category(live, "Sports");
        play(live, "Sports One");
        live.mediaView.performClick();
        press(live, KeyEvent.KEYCODE_DPAD_CENTER);
        String favourites = storedList("favorites");

        live.favoriteButton.performClick();
        // Sports One has stream id 3, so the favourite is stored under the key "3" in this
        // playlist's favourites list.
        host.waitFor(() -> TestHost.device().lists.get(favourites) != null && TestHost.device().lists.get(favourites).containsKey("3"),
                REPLY, "the favourite on the stand-in");
        // The icon is compared by the drawable resource it was created from; this is how the
        // screen shows the channel as marked.
        host.waitFor(() -> shadowOf(live.favoriteButton.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_primary_20,
                REPLY, "the marked favourite icon");
        // The first Back hides the controller and the second leaves full screen, so the category
        // list can be clicked again.
        live.onBackPressed();
        live.onBackPressed();
        assertEquals(List.of("Sports One"), category(live, "Favorites"));

        live.mediaView.performClick();
        press(live, KeyEvent.KEYCODE_DPAD_CENTER);
        live.favoriteButton.performClick();
        // Removing the only favourite leaves the stored list empty rather than dropping its key,
        // since get(favourites) is not null-checked.
        host.waitFor(() -> TestHost.device().lists.get(favourites).isEmpty(), REPLY, "the favourite removed");
        host.waitFor(() -> shadowOf(live.favoriteButton.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_outline_20,
                REPLY, "the plain favourite icon");
    }

    @Test
    public void numberKeysPlayTheChannelAtThatPositionOfTheListAlsoAfterReplayWasOpenedOnTop() {
        LiveStreamsActivity live = open(R.id.btnLive);
        category(live, "All Items");
        play(live, "News 24");

        // "0", "3": the digits add up to channel 3 (the third row), which plays when no digit follows.
        press(live, KeyEvent.KEYCODE_0);
        host.run(1_000);
        press(live, KeyEvent.KEYCODE_3);
        assertTrue(ChannelNumberDialog.instance.isShowing());
        host.run(1_000);
        assertEquals("News 24", live.currentStream.getName());
        // The entry ends by itself after ChannelNumberDialog.ENTRY_DELAY_MS with no further digit;
        // up to then the old channel keeps playing.
        host.waitFor(() -> !ChannelNumberDialog.instance.isShowing(), ChannelNumberDialog.ENTRY_DELAY_MS, "the entry to end");
        List<String> all = names(live.streamList);
        // Channel 3 is counted from one, so it is the row at index 2 of All Items.
        host.waitFor(() -> live.currentStream.getName().equals(all.get(2)) && live.mediaView.player.getPlaybackState() == Player.STATE_READY,
                REPLY, "channel 3 playing");

        // Replay opened from this screen and closed again: the numbers go on switching channels
        // here. (The host does not pause and resume the screen below, so the test does.)
        live.findViewById(R.id.btnReplay).performClick();
        LiveStreamsActivity replay = host.waitForActivity(LiveStreamsActivity.class, REPLY);
        // Replay is the same activity class with the archived flag set, opened on top of Live TV.
        assertTrue(replay.archived);
        host.waitFor(() -> replay.streamList.getCount() > 0, REPLY, "the archived channels");
        replay.finish();
        // The host does not pause and resume the screen below, so this only checks that the shared
        // number dialog still sends digits to Live TV once Replay is closed.
        host.waitFor(() -> host.top() == live, REPLY, "back on Live TV");
        press(live, KeyEvent.KEYCODE_5);
        // The single digit 5 plays the row at index 4.
        host.waitFor(() -> live.currentStream.getName().equals(all.get(4)) && live.mediaView.player.getPlaybackState() == Player.STATE_READY,
                REPLY, "channel 5 playing");

        // Closed, the screen is no longer held by the shared dialog.
        live.finish();
        host.waitFor(live::isDestroyed, REPLY, "Live TV closed");
        // Either the shared dialog was cleared or its owner is no longer the destroyed screen.
        assertTrue(ChannelNumberDialog.instance == null || ChannelNumberDialog.instance.getOwnerActivity() != live);
    }

    @Test
    public void latestViewedListsPlayedChannelsAndAllAndNewListTheCatalogue() {
        LiveStreamsActivity live = open(R.id.btnLive);
        // Latest Viewed is the category a new screen opens; nothing was watched yet.
        assertTrue(live.emptyView.isShown());
        // Latest Viewed is empty, so the empty view is shown instead of channels.
        assertEquals(0, live.streamList.getCount());

        assertEquals(List.of("News 24", "World News", "Sports One", "Sports Two", "Kids Fun", "Night Show"), category(live, "All Items"));
        // Newly Added lists the catalogue in a different order from All Items: here it is the
        // exact reverse.
        assertEquals(List.of("Kids Fun", "Sports Two", "Night Show", "Sports One", "World News", "News 24"), category(live, "Newly Added"));
        play(live, "World News");
        String history = storedList("history");
        // World News is stream id 2; playing it stores a history entry under that key.
        host.waitFor(() -> TestHost.device().lists.containsKey(history) && TestHost.device().lists.get(history).containsKey("2"),
                REPLY, "the history entry");

        live.finish();
        host.step();
        // After one step the home screen is on top again, and its Live TV button opens a new
        // screen that starts on Latest Viewed.
        host.top().findViewById(R.id.btnLive).performClick();
        LiveStreamsActivity again = host.waitForActivity(LiveStreamsActivity.class, REPLY);
        host.waitFor(() -> again.streamList.getCount() > 0, REPLY, "Latest Viewed");
        assertEquals(List.of("World News"), names(again.streamList));
        play(again, "World News");
        // A channel played from history uses the full ".m3u8" address of its stream id.
        assertEquals(TestHost.panel.url() + "/live/demo/demo1234/2.m3u8", again.mediaView.currentUrl);
    }

    @Test
    public void replayListsOnlyChannelsWithAnArchiveAndMarksTheirArchivedProgrammes() {
        LiveStreamsActivity live = open(R.id.btnReplay);
        assertEquals("Replay", ((TextView) live.findViewById(R.id.txtTitle)).getText().toString());
        // Inside Replay the Replay button is hidden, and only categories with archived channels
        // are listed.
        assertEquals(View.GONE, live.findViewById(R.id.btnReplay).getVisibility());
        assertEquals(List.of("News", "Sports"), names(live.listView));
        // The first category opens by itself.
        assertEquals(List.of("News 24"), names(live.streamList));
        assertEquals(List.of("Sports One"), category(live, "Sports"));

        play(live, "Sports One");
        waitForGuide(live);
        int onAir = (int) live.epgAdapter.findNowPlaying().first;
        // Newest first: what is still to come, what is on, then what ended, which has the archive.
        for (int i = 0; i < live.epgAdapter.getCount(); i++) {
            Epg programme = (Epg) live.epgAdapter.getItem(i);
            // The guide lists the newest programmes first, so every index above the on-air one is
            // a finished programme. Those must have an archive flag of 1 and show the catch-up
            // icon; the others have 0 and keep the icon's space but hide it.
            assertEquals(programme.getTitle() + " at " + i, i > onAir ? 1 : 0, (int) programme.getHasArchive());
            View row = live.epgAdapter.getView(i, null, live.epgGrid);
            assertEquals(i > onAir ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.imgCatchup).getVisibility());
        }
    }

    @Test
    public void theGuideNeedsAnEpgIdAndCatchUpNeedsAChannelWithAnArchive() {
        LiveStreamsActivity live = open(R.id.btnLive);
        category(live, "Sports");
        play(live, "Sports Two");
        // Sports Two has no EPG id, so after 1.5 s of app time the status reads "No EPG available"
        // and the guide stays empty.
        host.run(1_500);
        assertEquals("No EPG available", live.epgStatusText.getText().toString());
        assertEquals(0, live.epgAdapter.getCount());

        category(live, "News");
        click(live.streamList, names(live.streamList).indexOf("World News"));
        host.step();
        // One step after the click, the request is out but no reply has arrived, which shows the
        // loading text.
        assertEquals("Loading EPG…", live.epgStatusText.getText().toString());
        waitForGuide(live);
        assertEquals("", live.epgStatusText.getText().toString());
        // One row past on-air is the programme that ended last; World News has no archive, so the
        // click only shows a toast.
        int ended = (int) live.epgAdapter.findNowPlaying().first + 1;
        live.epgGrid.performItemClick(null, ended, ended);
        assertEquals("No catch-up available for this program", ShadowToast.getTextOfLatestToast());
        // The assertions check that the step returns null and that Live TV is still the top
        // screen.
        assertNull(host.step());
        assertSame(live, host.top());
    }

    @Test
    public void theSameChannelOnlyGoesFullScreenAndChannelKeysStepThroughTheList() {
        LiveStreamsActivity live = open(R.id.btnLive);
        category(live, "News");
        play(live, "News 24");
        ExoPlayer player = live.mediaView.player;
        host.run(1_000);
        long position = player.getCurrentPosition();

        // Row 0 is News 24, the channel already playing. Clicking it only goes full screen: the
        // player object stays the same and the position does not go back.
        click(live.streamList, 0);
        host.run(100);
        assertTrue(live.mediaView.fullScreen);
        assertSame(player, live.mediaView.player);
        assertTrue(player.getCurrentPosition() >= position);

        // In full screen, up plays the next row, down the one before.
        press(live, KeyEvent.KEYCODE_DPAD_UP);
        host.waitFor(() -> live.currentStream.getName().equals("World News") && live.mediaView.player.getPlaybackState() == Player.STATE_READY,
                REPLY, "the next channel");
        // CHANNEL_DOWN moves to the row before, the same way the DPAD down key does.
        press(live, KeyEvent.KEYCODE_CHANNEL_DOWN);
        host.waitFor(() -> live.currentStream.getName().equals("News 24") && live.mediaView.player.getPlaybackState() == Player.STATE_READY,
                REPLY, "the channel before");
    }

    @Test
    public void anAdultCategoryAsksTheParentPasswordAndItsChannelsStayOutOfTheHistory() {
        LiveStreamsActivity live = open(R.id.btnLive);
        click(live.listView, names(live.listView).indexOf("Adult XXX"));
        AlertDialog lock = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText password = findEditText(lock.getWindow().getDecorView());
        password.setText("1234");
        lock.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.run(500);
        // A wrong password shows a toast and leaves the channel list empty; the category stays
        // locked, so clicking it again asks once more.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals(0, live.streamList.getCount());

        click(live.listView, names(live.listView).indexOf("Adult XXX"));
        lock = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        findEditText(lock.getWindow().getDecorView()).setText("0000");
        lock.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The password "0000" opens the category.
        host.waitFor(() -> live.streamList.getCount() > 0, REPLY, "the adult channels");
        assertEquals(List.of("Night Show"), names(live.streamList));
        play(live, "Night Show");
        host.run(1_000);
        String history = storedList("history");
        // getOrDefault turns a history list that was never created into an empty map, so the check
        // passes whether no list was stored or the stored list is empty.
        assertTrue(TestHost.device().lists.getOrDefault(history, new LinkedHashMap<>()).isEmpty());
    }

    private static EditText findEditText(View view) {
        // A depth-first search that returns the first EditText it meets among the dialog's views,
        // or null when there is none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
