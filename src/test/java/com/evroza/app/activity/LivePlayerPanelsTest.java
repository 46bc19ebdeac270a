/*
 * Drives Live TV's in-player panels end to end through TestHost: each test starts a channel with
 * PlayerPaths.playChannel, opens a panel from a player button, picks a row and then polls the
 * activity's fields until the player reflects the choice. setUp starts the servers and resets the
 * device before every test, and tearDown closes all screens. setUp makes the player report two
 * audio languages and tearDown puts back one, so the track tests have something to switch between.
 */
package com.evroza.app.activity;

import static com.evroza.app.activity.PlayerPaths.open;
import static com.evroza.app.activity.PlayerPaths.pick;
import static com.evroza.app.activity.PlayerPaths.playChannel;
import static com.evroza.app.activity.PlayerPaths.row;
import static com.evroza.app.activity.PlayerPaths.selected;
import static com.evroza.app.activity.PlayerPaths.trackRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calroria.xtream.api.model.SimpleLiveStream;
import com.calroria.xtream.api.model.Epg;
import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.evroza.app.dialog.player.EpgDialog;
import com.evroza.app.dialog.player.PlayerAspectRatioDialog;
import com.evroza.app.dialog.player.PlayerChannelBrowserDialog;
import com.evroza.app.dialog.player.PlayerTrackDialog;

import androidx.media3.exoplayer.ExoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Live TV's player panels, the TV guide and the track screen of the catch-up player it opens. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerPanelsTest {
    private final TestHost host = new TestHost();

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
        // Two languages give the audio panel and the catch-up track screen a second row to pick;
        // "en" comes first, which is why the catch-up player starts on English.
        ExoPlayer.audioLanguages = new String[] {"en", "de"};
    }

    @After
    public void tearDown() {
        host.closeAll();
        // Puts back the single undefined language, so a test that runs later sees one audio track
        // labelled "und", as LiveTvTest asserts.
        ExoPlayer.audioLanguages = new String[] {"und"};
    }

    @Test
    public void channelBrowserFocusesTheChannelAndSwitchesToAnother() {
        LiveStreamsActivity live = playChannel(host, 1);
        assertEquals("World News", live.currentStream.getName());
        PlayerChannelBrowserDialog browser = open(host, live.findViewById(R.id.btnStreams), PlayerChannelBrowserDialog.class);
        ListView list = browser.streamList;
        // The browser opens on the playing channel's category: two channels, with row 1 (World
        // News, the channel passed as index 1) preselected.
        host.waitFor(() -> list.getCount() == 2 && list.getSelectedItemPosition() == 1, 10_000, "the channel's category, the channel selected");
        pick(list, 0);
        host.waitFor(() -> "News 24".equals(live.currentStream.getName()), 10_000, "the other channel");
        PlayerPaths.waitPlaying(host, live.mediaView);
        // The URL is the assertion's message, so a failure prints it; News 24 is stream 1, so the
        // switch has to have loaded its HLS address.
        assertTrue(live.mediaView.playingContent.getUrl(), live.mediaView.playingContent.getUrl().endsWith("/1.m3u8"));

        browser.categoriesButton.performClick();
        // The categories button swaps the same ListView's adapter from channels to categories, so
        // the test polls the row by name rather than by position.
        host.waitFor(() -> row(list, "Sports") >= 0, 10_000, "the live categories");
        pick(list, row(list, "Sports"));
        // The instanceof check waits until the list holds channels again and not the categories
        // still being shown.
        host.waitFor(() -> list.getCount() > 0 && list.getItemAtPosition(0) instanceof SimpleLiveStream, 10_000, "the sports channels");
        assertEquals("Sports One", ((SimpleLiveStream) list.getItemAtPosition(0)).getName());
    }

    @Test
    public void tvGuideListsTheChannelsProgrammes() {
        LiveStreamsActivity live = playChannel(host, 0);
        EpgDialog guide = open(host, live.findViewById(R.id.btnTvGuide), EpgDialog.class);
        ListView list = guide.findViewById(R.id.listEpg);
        host.waitFor(() -> list.getCount() > 0, 10_000, "the programmes");
        assertTrue(((Epg) list.getItemAtPosition(0)).getTitle().length() > 0);
        guide.findViewById(R.id.btnClose).performClick();
        // Close only has to finish the guide screen; nothing else is checked after it.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void audioAndRatioPanelsApplyToTheChannel() {
        LiveStreamsActivity live = playChannel(host, 0);
        ListView tracks = open(host, live.findViewById(R.id.btnAudio), PlayerTrackDialog.class).findViewById(R.id.lstOptions);
        // The audio panel labels its rows with the language codes, so row(tracks, "de") finds the
        // German track by its text.
        pick(tracks, row(tracks, "de"));
        host.waitFor(() -> "de".equals(selected(live.mediaView.getAudioTracks())), 10_000, "the German track");
        ListView ratios = open(host, live.findViewById(R.id.btnRatio), PlayerAspectRatioDialog.class).findViewById(R.id.lstOptions);
        pick(ratios, row(ratios, "4:3"));
        // An exact float comparison works because the panel is expected to set the same 4f / 3f
        // quotient that the test computes.
        host.waitFor(() -> live.mediaView.getAspectRatio() == 4f / 3f, 10_000, "4:3");
    }

    @Test
    public void catchupTrackScreenReturnsTheChosenTrackToThePlayer() {
        LiveStreamsActivity live = playChannel(host, 0);
        GridView guide = live.findViewById(R.id.gridEpg);
        host.waitFor(() -> guide.getCount() > 1, 10_000, "the guide");
        pick(guide, 1);
        // Picking a guide entry opens the catch-up player, and PlayerPaths.playing waits for it to
        // play before it is returned.
        PlayerCatchupActivity catchup = PlayerPaths.playing(host, host.waitForActivity(PlayerCatchupActivity.class, 10_000));
        assertEquals("en", selected(catchup.mediaView.getAudioTracks()));

        PlayerSettingsActivity screen = open(host, catchup.findViewById(R.id.btnVideoSettings), PlayerSettingsActivity.class);
        // The first video row is labelled "720", the height of the 1280x720 stream.
        assertEquals("720", ((TextView) trackRow(screen, R.id.layoutVideo, 0).findViewById(R.id.txtLabel)).getText().toString());
        screen.findViewById(R.id.btnCancel).performClick();
        // After Cancel, 200 ms of app time passes so that any track change would have landed
        // before the audio track is checked again.
        host.run(200);
        assertEquals("en", selected(catchup.mediaView.getAudioTracks()));

        screen = open(host, catchup.findViewById(R.id.btnVideoSettings), PlayerSettingsActivity.class);
        // Audio row 1 is "de", the second language set in setUp; nothing changes until Apply is
        // clicked.
        trackRow(screen, R.id.layoutAudio, 1).performClick();
        screen.findViewById(R.id.btnApply).performClick();
        host.waitFor(() -> "de".equals(selected(catchup.mediaView.getAudioTracks())), 10_000, "the German track on the catch-up player");
    }

    @Test
    public void aChannelBroadcastWithoutItsChannelLeavesThePlayingOne() {
        LiveStreamsActivity live = playChannel(host, 1);
        Object playing = live.currentStream;
        // The broadcast carries no extras naming a channel, and the test checks that the same
        // stream object stays current after one step.
        live.sendBroadcast(new Intent("BROADCAST_ACTION_CURRENT_CHANNEL_UPDATE"));
        host.step();
        assertEquals(playing, live.currentStream);
    }
}
