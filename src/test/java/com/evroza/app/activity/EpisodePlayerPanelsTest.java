/*
 * Robolectric tests for the panels of the episode player. PlayerPaths helpers start an episode by
 * its index, open a dialog from a player button, pick list rows and read the selected track.
 * ExoPlayer.textLanguages is static state, set to English and French in setUp and emptied in
 * tearDown so that no other test sees these subtitle tracks. Stored history and favourites are
 * read through MoviesAndSeriesBrowserTest.stored and polled with its await.
 */
package com.evroza.app.activity;

import static com.evroza.app.activity.MoviesAndSeriesBrowserTest.await;
import static com.evroza.app.activity.MoviesAndSeriesBrowserTest.stored;
import static com.evroza.app.activity.PlayerPaths.open;
import static com.evroza.app.activity.PlayerPaths.pick;
import static com.evroza.app.activity.PlayerPaths.playEpisode;
import static com.evroza.app.activity.PlayerPaths.row;
import static com.evroza.app.activity.PlayerPaths.selected;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calroria.xtream.api.model.seriesInfo.Episode;
import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.evroza.app.dialog.player.PlayerSeasonBrowserDialog;
import com.evroza.app.dialog.player.PlayerTrackDialog;
import com.google.gson.JsonObject;

import androidx.media3.exoplayer.ExoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The episode player's season browser, favourite button and subtitle panel. */
@RunWith(RobolectricTestRunner.class)
public class EpisodePlayerPanelsTest {
    private final TestHost host = new TestHost();

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
        // Two text languages give the subtitle panel three rows, the two languages plus OFF.
        ExoPlayer.textLanguages = new String[] {"en", "fr"};
    }

    @After
    public void tearDown() {
        host.closeAll();
        ExoPlayer.textLanguages = new String[0];
    }

    @Test
    public void seasonBrowserFocusesTheEpisodeAndSwitchesToAnother() {
        // Index 1 is the second episode of the first season, so the browser should select row 1.
        PlayerEpisodesActivity player = playEpisode(host, 1);
        PlayerSeasonBrowserDialog browser = open(host, player.findViewById(R.id.btnStreams), PlayerSeasonBrowserDialog.class);
        ListView list = browser.streamList;
        host.waitFor(() -> list.getCount() == 3 && list.getSelectedItemPosition() == 1, 10_000, "the season's episodes, the playing one selected");
        // The id is captured before the pick so that the wait can compare the playing stream
        // against it.
        String third = ((Episode) list.getItemAtPosition(2)).getId();
        pick(list, 2);
        host.waitFor(() -> third.equals(player.mediaView.playingContent.streamId), 10_000, "the third episode");
        PlayerPaths.waitPlaying(host, player.mediaView);
        // The title shows S01E03 once the third row's episode plays.
        assertTrue(((TextView) player.findViewById(R.id.vodName)).getText().toString().contains("S01E03"));

        browser.seasonsButton.performClick();
        // The list shows seasons once its first item is no longer an Episode and a row labelled
        // "1" exists.
        host.waitFor(() -> row(list, "1") >= 0 && !(list.getItemAtPosition(0) instanceof Episode), 10_000, "the seasons");
        pick(list, row(list, "1"));
        host.waitFor(() -> list.getCount() == 3 && list.getItemAtPosition(0) instanceof Episode, 10_000, "the first season's episodes");
    }

    @Test
    public void anEpisodeOfTheOtherSeasonPickedInTheBrowserKeepsItsSeasonAndEpisode() {
        PlayerEpisodesActivity player = playEpisode(host, 1);
        PlayerSeasonBrowserDialog browser = open(host, player.findViewById(R.id.btnStreams), PlayerSeasonBrowserDialog.class);
        ListView list = browser.streamList;
        host.waitFor(() -> list.getCount() == 3 && list.getSelectedItemPosition() == 1, 10_000, "the first season");
        browser.seasonsButton.performClick();
        host.waitFor(() -> row(list, "2") >= 0 && !(list.getItemAtPosition(0) instanceof Episode), 10_000, "the seasons");
        pick(list, row(list, "2"));
        // The second season has two episodes.
        host.waitFor(() -> list.getCount() == 2 && list.getItemAtPosition(0) instanceof Episode, 10_000, "the second season's episodes");
        pick(list, 1);
        // The source is set at once; the player takes its URL only when the fetch answers.
        host.waitFor(() -> "2022".equals(player.mediaView.playingContent.streamId)
                && player.mediaView.playingContent.getUrl().equals(player.mediaView.currentUrl), 10_000, "S02E02");
        PlayerPaths.waitPlaying(host, player.mediaView);
        browser.finish();
        // Five fast-forwards, each followed by a wait for playback, move the episode on before the
        // browser reopens and the player quits.
        for (int i = 0; i < 5; i++) {
            player.findViewById(R.id.mv_ff).performClick();
            PlayerPaths.waitPlaying(host, player.mediaView);
        }

        ListView again = open(host, player.findViewById(R.id.btnStreams), PlayerSeasonBrowserDialog.class).streamList;
        // The reopened browser lands on the second season with row 1, S02E02, selected.
        host.waitFor(() -> again.getCount() == 2 && again.getSelectedItemPosition() == 1, 10_000, "the second season, S02E02 selected");
        // Closes the reopened browser, which is the top activity.
        host.top().finish();
        player.findViewById(R.id.btnQuit).performClick();
        // Quitting stores a history entry under series id 201 whose first episode records season 2
        // and episode 2.
        await(host, () -> stored("history", "series").containsKey("201"), "the series history");
        JsonObject episode = stored("history", "series").get("201").getAsJsonArray("episodes").get(0).getAsJsonObject();
        assertEquals(2, episode.get("seasonNumber").getAsInt());
        assertEquals(2, episode.get("episodeNumber").getAsInt());
    }

    @Test
    public void favouriteButtonTogglesTheSeries() {
        PlayerEpisodesActivity player = playEpisode(host, 2);
        player.findViewById(R.id.btnFavorite).performClick();
        await(host, () -> stored("favorites", "series").containsKey("201"), "the series favourite");
        assertEquals("Harbor Town", stored("favorites", "series").get("201").get("name").getAsString());
        // The heart is checked through the resource id that the shadow reports for its drawable.
        host.waitFor(() -> shadowOf(player.favoriteButton.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_primary_20,
                10_000, "the full heart");
        // A second click removes the series from the favourites again.
        player.findViewById(R.id.btnFavorite).performClick();
        await(host, () -> stored("favorites", "series").isEmpty(), "the favourite removed");
    }

    @Test
    public void subtitlePanelSwitchesAStreamTrackOnAndOff() {
        PlayerEpisodesActivity player = playEpisode(host, 0);
        ListView list = open(host, player.findViewById(R.id.btnSubtitle), PlayerTrackDialog.class).findViewById(R.id.lstOptions);
        assertEquals(3, list.getCount());
        pick(list, row(list, "fr"));
        // selected returns the language of the chosen text track, or null when none is chosen.
        host.waitFor(() -> "fr".equals(selected(player.mediaView.getTextTracks())), 10_000, "French subtitles");
        pick(list, row(list, "OFF"));
        host.waitFor(() -> selected(player.mediaView.getTextTracks()) == null, 10_000, "subtitles off");
    }

    @Test
    public void anEpisodeBroadcastWithoutItsEpisodeLeavesThePlayingOne() {
        PlayerEpisodesActivity player = playEpisode(host, 1);
        Object playing = player.mediaView.playingContent;
        // The broadcast carries no episode extra, so the playing content must stay the same
        // object.
        player.sendBroadcast(new Intent("BROADCAST_ACTION_CURRENT_EPISODE_UPDATE"));
        host.step();
        assertEquals(playing, player.mediaView.playingContent);
    }
}
