package com.evroza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.evroza.app.activity.PlayerPaths;
import com.evroza.app.activity.PlayerVodActivity;

import app.mediaview.MediaViewBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 26: when the last activity stops (the app goes to the background), every playing MediaView stops (App.z). */
@RunWith(RobolectricTestRunner.class)
public class PlayersStopInBackgroundTest {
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

    @Test
    public void thePlayerStopsWhenTheLastActivityStops() {
        PlayerVodActivity player = PlayerPaths.playMovie(host, 0);
        ExoPlayer engine = player.mediaView.player;
        // The screens below the player are stopped (the host stops what a full-screen activity
        // covers): the app is still in front, the movie plays on.
        assertEquals(Player.STATE_READY, engine.getPlaybackState());
        assertTrue(engine.getPlayWhenReady());

        // Home pressed on the player: the last started activity stops.
        ActivityController<?> top = host.stack.get(host.stack.size() - 1);
        top.pause().stop();
        assertEquals(Player.STATE_IDLE, engine.getPlaybackState());
        long position = engine.getCurrentPosition();
        host.run(500);
        assertEquals(position, engine.getCurrentPosition());
        top.restart().resume();
    }

    @Test
    public void aClosedPlayerLeavesTheListOfPlayers() {
        PlayerVodActivity player = PlayerPaths.playMovie(host, 0);
        MediaViewBase view = player.mediaView;
        assertTrue(MediaViewBase.instances.contains(view));
        player.finish();
        host.step();
        assertTrue(player.isDestroyed());
        assertFalse(MediaViewBase.instances.contains(view));
    }

    @Test
    public void thePlayerAfterANullEntryOfTheSharedListStopsToo() {
        PlayerVodActivity player = PlayerPaths.playMovie(host, 0);
        ExoPlayer engine = player.mediaView.player;
        MediaViewBase.instances.add(0, null);

        ActivityController<?> top = host.stack.get(host.stack.size() - 1);
        top.pause().stop();
        assertEquals(Player.STATE_IDLE, engine.getPlaybackState());
        top.restart().resume();
    }
}
