/*
 * Plays movies through the PlayerPaths user paths and checks each player control against the
 * engine's state: play, pause, fast-forward, audio and subtitle tracks, speed, aspect ratio,
 * favourite, the in-player movie browser, volume and brightness, and error handling. setUp gives
 * ExoPlayer two audio languages (en, de) and two text languages (en, fr), which the track panels
 * then list. tearDown sets these static fields back so the next test starts without them. A panel
 * is opened by clicking its button and waiting for its activity; a row is then picked and the test
 * waits on the player's resulting state.
 */
package com.evroza.app.activity;

import static com.evroza.app.activity.PlayerPaths.open;
import static com.evroza.app.activity.PlayerPaths.pick;
import static com.evroza.app.activity.PlayerPaths.playMovie;
import static com.evroza.app.activity.PlayerPaths.row;
import static com.evroza.app.activity.PlayerPaths.selected;
import static com.evroza.app.activity.PlayerPaths.trackRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Parcel;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.evroza.app.dialog.player.BrightnessAndVolumeDialog;
import com.evroza.app.dialog.player.EpgDialog;
import com.evroza.app.dialog.player.PlayerAspectRatioDialog;
import com.evroza.app.dialog.player.PlayerPlaybackSpeedDialog;
import com.evroza.app.dialog.player.PlayerTrackDialog;
import com.evroza.app.dialog.player.PlayerVodBrowserDialog;

import app.listener.PlayerTrackResultCallback;
import app.mediaview.StreamSource;
import app.streams.StreamWorker;
import androidx.activity.result.contract.ActivityResultContracts;
import navigation.ActivityNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The movie player's controls and the panels they open. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {
    private final TestHost host = new TestHost();

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
        // The languages are set before any player exists, so the first movie already exposes these
        // tracks.
        ExoPlayer.audioLanguages = new String[] {"en", "de"};
        ExoPlayer.textLanguages = new String[] {"en", "fr"};
    }

    @After
    public void tearDown() {
        host.closeAll();
        ExoPlayer.audioLanguages = new String[] {"und"};
        ExoPlayer.textLanguages = new String[0];
    }

    /**
     * Reads a control's label; the tests use it for the current audio language and speed.
     */
    private static String text(PlayerVodActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void movieStreamPlaysPausesSeeksAndSwitchesAudio() {
        PlayerVodActivity player = playMovie(host, 0);
        ExoPlayer engine = player.mediaView.player;
        // host.run advances 1 000 ms of app time; requiring at least 900 ms of progress leaves 100
        // ms of slack.
        long start = engine.getCurrentPosition();
        host.run(1_000);
        assertTrue("position advances while playing", engine.getCurrentPosition() >= start + 900);

        player.findViewById(R.id.mv_pause).performClick();
        assertFalse(engine.getPlayWhenReady());
        long paused = engine.getCurrentPosition();
        // While paused, the position must not move at all over 500 ms.
        host.run(500);
        assertEquals(paused, engine.getCurrentPosition());

        // Fast-forward moves 15 000 ms past the paused position, checked exactly once the engine
        // is ready after the seek.
        player.findViewById(R.id.mv_ff).performClick();
        host.waitFor(() -> engine.getPlaybackState() == Player.STATE_READY, 10_000, "ready after the seek");
        assertEquals(paused + 15_000, engine.getCurrentPosition());

        assertEquals("en", text(player, R.id.btnAudio));
        player.findViewById(R.id.btnAudio).performClick();
        // The track list travels in a Serializable extra: it must survive the parcel an activity start is.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.recycle();
        PlayerTrackDialog dialog = host.waitForActivity(PlayerTrackDialog.class, 10_000);
        ListView list = dialog.findViewById(R.id.lstOptions);
        // Two rows, one for each audio language set in setUp.
        assertEquals(2, list.getCount());
        pick(list, row(list, "de"));
        // The selected flag moves to de in the media view's audio tracks, and the button label
        // follows.
        host.waitFor(() -> "de".equals(selected(player.mediaView.getAudioTracks())), 10_000, "the German track");
        assertEquals("de", text(player, R.id.btnAudio));
    }

    @Test
    public void speedAndRatioPanelsApplyToThePlayingMovie() {
        PlayerVodActivity player = playMovie(host, 0);
        // open clicks the button and waits for the panel activity; only its option list is kept.
        ListView speeds = open(host, player.findViewById(R.id.btnSpeed), PlayerPlaybackSpeedDialog.class).findViewById(R.id.lstOptions);
        pick(speeds, row(speeds, "2.0"));
        // Row 2.0 sets the button label to 2.0x.
        host.waitFor(() -> "2.0x".equals(text(player, R.id.btnSpeed)), 10_000, "the speed label");
        long before = player.mediaView.player.getCurrentPosition();
        host.run(1_000);
        // At double speed, 1 000 ms of app time must move the media position by at least 1 900 ms.
        assertTrue("twice as fast", player.mediaView.player.getCurrentPosition() - before >= 1_900);
        // "Normal" is no number: it sends normal speed.
        pick(speeds, row(speeds, "Normal"));
        host.waitFor(() -> "1.0x".equals(text(player, R.id.btnSpeed)), 10_000, "normal speed");

        ListView ratios = open(host, player.findViewById(R.id.btnRatio), PlayerAspectRatioDialog.class).findViewById(R.id.lstOptions);
        // The ratio panel offers eight options.
        assertEquals(8, ratios.getCount());
        pick(ratios, row(ratios, "16:9"));
        host.waitFor(() -> player.mediaView.getAspectRatio() == 16f / 9f, 10_000, "16:9");
        View surface = player.mediaView.surfaceView;
        host.run(100);
        // After 100 ms of layout, the surface's own width over height must be within 0.02 of 16/9,
        // about 1.778.
        assertEquals(16f / 9f, surface.getWidth() / (float) surface.getHeight(), 0.02f);
        pick(ratios, row(ratios, "Full"));
        // Full is reported as an aspect ratio of 0.
        host.waitFor(() -> player.mediaView.getAspectRatio() == 0f, 10_000, "full");
    }

    @Test
    public void subtitlePanelSwitchesAStreamTrackOnAndOff() {
        PlayerVodActivity player = playMovie(host, 0);
        PlayerTrackDialog panel = open(host, player.findViewById(R.id.btnSubtitle), PlayerTrackDialog.class);
        // Three rows: OFF plus the en and fr text tracks.
        assertEquals(3, ((ListView) panel.findViewById(R.id.lstOptions)).getCount());
        panel.finish();
        // host.step lets the finish take effect before the panel is opened again.
        host.step();
        // Opened again: still one OFF entry above the stream's two tracks.
        panel = open(host, player.findViewById(R.id.btnSubtitle), PlayerTrackDialog.class);
        ListView list = panel.findViewById(R.id.lstOptions);
        assertEquals(3, list.getCount());
        // The first row is a TrackInfo whose display name is OFF.
        assertEquals("OFF", ((app.mediaview.TrackInfo) list.getItemAtPosition(0)).getDisplayName());
        pick(list, row(list, "fr"));
        host.waitFor(() -> "fr".equals(selected(player.mediaView.getTextTracks())), 10_000, "French subtitles");
        // Row 0 switches text tracks off, so no track reports itself selected.
        pick(list, 0);
        host.waitFor(() -> selected(player.mediaView.getTextTracks()) == null, 10_000, "subtitles off");
    }

    @Test
    public void subtitleScreenAppliesSizeSwitchAndTrackToThePlayer() {
        PlayerVodActivity player = playMovie(host, 0);
        // Builds the subtitle screen's intent by hand from the player's current text tracks, the
        // stream title and a size of 90.
        Intent intent = new Intent(player, PlayerSubtitlesActivity.class);
        intent.putExtra("SUBTITLE_TRACKS", player.mediaView.getTextTracks());
        intent.putExtra("STREAM_NAME", player.getCurrentStream().title);
        intent.putExtra("SUBTITLE_SIZE", 90);
        // The player's handler for this screen's result, with a launcher as the player registers it.
        player.registerForResult(new PlayerTrackResultCallback(player, 1), new ActivityResultContracts.StartActivityForResult(1)).launch(intent);
        PlayerSubtitlesActivity screen = host.waitForActivity(PlayerSubtitlesActivity.class, 10_000);
        // No text track is selected yet, so the switch starts off.
        assertFalse(screen.enabledSwitch.isChecked());
        // 90 lies between Medium (80) and Large (100): the first of the two is chosen.
        assertEquals("Medium", screen.sizeAdapter.getSelectedItem().getDisplayName());

        trackRow(screen, R.id.layoutSubtitle, 1).performClick();
        assertTrue("picking a stream track switches subtitles on", screen.enabledSwitch.isChecked());
        // Row 2 of the size section is the size the subtitle view then shows as 100.
        trackRow(screen, R.id.layoutSubtitleSize, 2).performClick();
        screen.findViewById(R.id.btnApply).performClick();
        // Apply sends the result to PlayerTrackResultCallback; the track at row 1 is expected to
        // be fr.
        host.waitFor(() -> "fr".equals(selected(player.mediaView.getTextTracks())), 10_000, "the picked track on the player");
        assertEquals(100f, player.mediaView.subtitleView.getTextSize(), 0f);

        // Switched off and applied: the player's subtitles go off.
        player.registerForResult(new PlayerTrackResultCallback(player, 1), new ActivityResultContracts.StartActivityForResult(1)).launch(intent);
        screen = host.waitForActivity(PlayerSubtitlesActivity.class, 10_000);
        screen.enabledSwitch.setChecked(false);
        screen.findViewById(R.id.btnApply).performClick();
        host.waitFor(() -> selected(player.mediaView.getTextTracks()) == null, 10_000, "subtitles off");
    }

    private static int heart(PlayerVodActivity player) {
        // Identifies the heart by the drawable resource it was created from, read through
        // Robolectric's shadow.
        return shadowOf(player.favoriteButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favouriteButtonTogglesTheMovieAndItsHeart() {
        PlayerVodActivity player = playMovie(host, 0);
        assertEquals(R.drawable.ic_favorite_outline_20, heart(player));
        player.findViewById(R.id.btnFavorite).performClick();
        host.waitFor(() -> heart(player) == R.drawable.ic_favorite_primary_20, 10_000, "the full heart");
        // The movie at index 0 is stream 101; StreamWorker must list it as a VOD favourite only
        // while the heart is full.
        assertTrue(StreamWorker.containsStreamId(101, "VOD"));
        player.findViewById(R.id.btnFavorite).performClick();
        host.waitFor(() -> heart(player) == R.drawable.ic_favorite_outline_20, 10_000, "the empty heart");
        assertFalse(StreamWorker.containsStreamId(101, "VOD"));
    }

    @Test
    public void movieBrowserFocusesTheMovieAndSwitchesToAnother() {
        // Index 1 plays Action's second movie, so the browser panel must list both Action movies
        // with row 1 selected.
        PlayerVodActivity player = playMovie(host, 1);
        PlayerVodBrowserDialog browser = open(host, player.findViewById(R.id.btnStreams), PlayerVodBrowserDialog.class);
        ListView list = browser.streamList;
        host.waitFor(() -> list.getCount() == 2 && list.getSelectedItemPosition() == 1, 10_000, "the category's movies, the playing one selected");
        pick(list, 0);
        // Row 0 is stream 101, "The Long Road", which must replace the playing movie.
        host.waitFor(() -> "101".equals(player.mediaView.playingContent.streamId), 10_000, "the other movie");
        PlayerPaths.waitPlaying(host, player.mediaView);
        assertEquals("The Long Road", text(player, R.id.vodName));

        // The categories button switches the same list to categories; picking Comedy fills it with
        // movies of category id 11.
        browser.categoriesButton.performClick();
        host.waitFor(() -> row(list, "Comedy") >= 0, 10_000, "the movie categories");
        pick(list, row(list, "Comedy"));
        host.waitFor(() -> list.getCount() > 0 && list.getItemAtPosition(0) instanceof com.calroria.xtream.api.model.SimpleVodStream, 10_000, "the comedies");
        assertEquals("11", ((com.calroria.xtream.api.model.SimpleVodStream) list.getItemAtPosition(0)).getCategoryId());
    }

    /** Whether the app holds leave to change system settings (the WRITE_SETTINGS app-op). */
    private static void writeSettings(Context context, int mode) {
        // Sets the WRITE_SETTINGS app-op mode for this app's uid and package through the
        // AppOpsManager shadow.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), context.getPackageName(), mode);
    }

    @Test
    public void volumeAndBrightnessDialogs() {
        PlayerVodActivity player = playMovie(host, 0);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Starting music-stream volume; one DPAD_RIGHT on the dialog's bar must raise it by
        // exactly 1.
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        BrightnessAndVolumeDialog dialog = open(host, player.findViewById(R.id.btnVolume), BrightnessAndVolumeDialog.class);
        // The volume bar spans 0 to the music stream's maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), dialog.seekBar.getMax());
        dialog.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        dialog.findViewById(R.id.btnClose).performClick();
        host.step();

        // Without leave to change system settings, the system screen that grants it opens.
        Intent grant = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", android.net.Uri.parse("package:" + player.getPackageName()));
        // Registers a settings activity for the grant intent so that the intent resolves in the
        // package manager.
        ResolveInfo settingsScreen = new ResolveInfo();
        settingsScreen.activityInfo = new ActivityInfo();
        settingsScreen.activityInfo.packageName = "com.android.settings";
        settingsScreen.activityInfo.name = "WriteSettings";
        shadowOf(player.getPackageManager()).addResolveInfoForIntent(grant, settingsScreen);
        // MODE_ERRORED denies the app-op, so opening brightness must start the grant screen; the
        // dialog is finished at once.
        writeSettings(player, AppOpsManager.MODE_ERRORED);
        open(host, player.findViewById(R.id.btnBrightness), BrightnessAndVolumeDialog.class).finish();
        // getNextStartedActivity takes the intent off the queue, unlike the peek in the first
        // test.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", started.getAction());
        assertEquals("package:" + player.getPackageName(), started.getDataString());
        host.step();

        writeSettings(player, AppOpsManager.MODE_ALLOWED);
        // With the app-op allowed, system brightness 100 becomes the bar's starting progress on a
        // 0 to 255 scale.
        Settings.System.putInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        dialog = open(host, player.findViewById(R.id.btnBrightness), BrightnessAndVolumeDialog.class);
        SeekBar bar = dialog.seekBar;
        assertEquals(255, bar.getMax());
        assertEquals(100, bar.getProgress());
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // After one step right, the window brightness is progress / 255; if progress is 101, that
        // is about 0.396, and the label shows (int) 39.6 = 39, i.e. "39%".
        assertEquals(bar.getProgress() / 255f, dialog.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals((int) (bar.getProgress() / 255f * 100) + "%", dialog.txtValue.getText().toString());
    }

    @Test
    public void aStreamThePanelRefusesOrAMalformedAddressShowsAnError() {
        PlaylistHomeActivity home = host.startAtHome();
        // A movie URL on the panel for stream 999, which the server answers with 404.
        String gone = TestHost.panel.url() + "/movie/" + TestHost.panel.username() + "/" + TestHost.panel.password() + "/999.mp4";
        // Opens the player directly, skipping the movie screen.
        ActivityNavigator.openPlayer(home, PlayerVodActivity.class, new StreamSource("999", "Gone", gone), true);
        PlayerVodActivity player = host.waitForActivity(PlayerVodActivity.class, 10_000);
        host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10_000, "the error");
        assertEquals("Response code: 404", ShadowToast.getTextOfLatestToast());
        // After the HTTP error the engine is left idle.
        assertEquals(Player.STATE_IDLE, player.mediaView.player.getPlaybackState());

        // A string that is not a URL must be reported at once, with no wait before the check.
        player.showContent(new StreamSource("998", "Bad", "not a url"));
        assertEquals("Invalid URL: not a url", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void panelsStartedWithoutTheirDataClose() {
        host.startAtHome();
        Intent noTracks = new Intent(RuntimeEnvironment.getApplication(), PlayerSettingsActivity.class);
        // Each screen below is launched with an intent that lacks data it needs, and must already
        // be finishing right after launch.
        assertTrue(host.launch(PlayerSettingsActivity.class, noTracks).isFinishing());
        // A player started without its stream closes; its favourite button does nothing meanwhile.
        PlayerVodActivity noStream = host.launch(PlayerVodActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlayerVodActivity.class));
        assertTrue(noStream.isFinishing());
        // Clicking favourite on the finishing player must not throw.
        noStream.favoriteButton.performClick();
        Intent noSubtitles = new Intent(RuntimeEnvironment.getApplication(), PlayerSubtitlesActivity.class);
        assertTrue(host.launch(PlayerSubtitlesActivity.class, noSubtitles).isFinishing());
        // CONTRAST is a TYPE the dialog does not handle.
        Intent unknownType = new Intent(RuntimeEnvironment.getApplication(), BrightnessAndVolumeDialog.class).putExtra("TYPE", "CONTRAST");
        assertTrue(host.launch(BrightnessAndVolumeDialog.class, unknownType).isFinishing());
        // A channel name alone, with no channel, must close the EPG dialog.
        Intent noChannel = new Intent(RuntimeEnvironment.getApplication(), EpgDialog.class).putExtra("STREAM_NAME", "News 24");
        assertTrue(host.launch(EpgDialog.class, noChannel).isFinishing());
    }

    @Test
    public void aMovieBroadcastWithoutItsMovieLeavesThePlayingOne() {
        PlayerVodActivity player = playMovie(host, 1);
        Object playing = player.mediaView.playingContent;
        // The broadcast carries no movie, so the playing content must still equal the one captured
        // before it.
        player.sendBroadcast(new Intent("BROADCAST_ACTION_CURRENT_VOD_UPDATE"));
        host.step();
        assertEquals(playing, player.mediaView.playingContent);
    }

    @Test
    public void startQualityOneSelectsTheVideoTrackOfTheNextMovie() {
        PlayerVodActivity player = playMovie(host, 1);
        // Start quality 1 is set before switching movies, so it applies to the next stream loaded.
        player.mediaView.setStartQuality(1);
        pick(open(host, player.findViewById(R.id.btnStreams), PlayerVodBrowserDialog.class).streamList, 0);
        // String.valueOf turns a null URL into "null" so the poll does not throw while no URL is
        // set.
        host.waitFor(() -> String.valueOf(player.mediaView.currentUrl).contains("/101."), 10_000, "the other movie's stream");
        PlayerPaths.waitPlaying(host, player.mediaView);
        // Once the new movie plays, at least one track-selection override must target a video
        // group.
        assertTrue(player.mediaView.player.getTrackSelectionParameters().overrides.keySet().stream().anyMatch(group -> group.type == C.TRACK_TYPE_VIDEO));
    }
}
