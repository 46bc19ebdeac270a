/*
 * A Robolectric test that goes from the home screen through Replay. It waits for the archived
 * channels, picks the first channel and waits for its guide. It then picks the guide row just
 * after the one on air. The test checks that the catch-up player builds the timeshift URL from
 * that programme's start time, and that playback is ready, not live, and advancing.
 */
package com.evroza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.media3.common.Player;

import com.calroria.xtream.api.model.Epg;
import com.calroria.xtream.api.model.IBaseStream;
import com.evroza.app.R;
import com.evroza.app.TestHost;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13: a programme picked in the guide of Replay plays in the catch-up player from the panel's
 * timeshift archive.
 */
@RunWith(RobolectricTestRunner.class)
public class CatchupPlayerTest {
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
    public void aProgrammeOfTheGuidePlaysFromTheArchive() {
        host.startAtHome().findViewById(R.id.btnReplay).performClick();
        LiveStreamsActivity replay = host.waitForActivity(LiveStreamsActivity.class, 20_000);
        // The channel list loads asynchronously; this polls for up to 20 seconds until it has
        // rows.
        host.waitFor(() -> replay.streamList.getCount() > 0, 20_000, "the archived channels");
        ListView channels = replay.streamList;
        assertEquals("News 24", ((IBaseStream) channels.getItemAtPosition(0)).getName());
        // Clicking the first channel loads its guide into epgAdapter.
        channels.performItemClick(channels.getChildAt(0), 0, 0);
        host.waitFor(() -> replay.epgAdapter.getCount() > 0, 20_000, "the guide");

        // The programme before the one on air.
        int ended = (int) replay.epgAdapter.findNowPlaying().first + 1;
        // The programme is read before the click so that its start date can build the expected
        // URL.
        Epg programme = (Epg) replay.epgAdapter.getItem(ended);
        replay.epgGrid.performItemClick(null, ended, ended);
        PlayerCatchupActivity player = host.waitForActivity(PlayerCatchupActivity.class, 20_000);

        // The start is formatted as year-month-day:hour-minute with hyphens in London time,
        // matching the segment the app puts into the timeshift path.
        SimpleDateFormat start = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
        start.setTimeZone(TimeZone.getTimeZone("Europe/London"));
        assertEquals(TestHost.panel.url() + "/timeshift/demo/demo1234/60/" + start.format(programme.getStartDate()) + "/1.ts",
                player.getCurrentStream().getUrl());
        host.waitFor(() -> player.mediaView.player != null && player.mediaView.player.getPlaybackState() == Player.STATE_READY, 20_000, "playing");
        // The archive must play as on-demand media, not as a live stream.
        assertFalse(player.mediaView.player.isCurrentMediaItemLive());
        long position = player.mediaView.player.getCurrentPosition();
        host.run(1_000);
        // After one second of host time the position must have moved by at least 900 ms, which
        // allows 100 ms of slack.
        assertTrue(player.mediaView.player.getCurrentPosition() >= position + 900);
        assertEquals("News 24", ((TextView) player.mediaView.findViewById(R.id.vodName)).getText().toString());
        assertTrue(player.mediaView.findViewById(R.id.mv_pause).isShown());
    }
}
