package com.calroria.xtream.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evroza.app.App;
import com.evroza.app.TestHost;

import iptv.library.DatabaseReadTask;
import iptv.library.ServerConfig;
import iptv.library.StreamRepository;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import com.google.gson.stream.JsonReader;

/** Job 25: the catalogue download service stores a panel's catalogue and reports its progress by broadcast. */
@RunWith(RobolectricTestRunner.class)
public class ContentDownloadServiceTest {
    /**
     * Each waitFor and run round steps the main looper and sleeps briefly, so broadcasts sent from
     * the service's background threads reach the receiver below.
     */
    private final TestHost host = new TestHost();
    /** "TYPE|ACTION|MESSAGE" of each progress broadcast, in order. */
    private final List<String> progress = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        App.instance.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // String concatenation turns a missing extra into "null", so "finished|finished|"
                // shows that MESSAGE was sent as an empty string. A broadcast with TYPE live,
                // ACTION preparing and MESSAGE Preparing is recorded as
                // "live|preparing|Preparing".
                progress.add(intent.getStringExtra("TYPE") + "|" + intent.getStringExtra("ACTION") + "|" + intent.getStringExtra("MESSAGE"));
            }
        }, new IntentFilter("CONTENT_DOWNLOAD_PROGRESS"), Context.RECEIVER_NOT_EXPORTED);
    }

    private ServiceController<ContentDownloadService> start(ServerConfig server) {
        Intent intent = new Intent(App.instance, ContentDownloadService.class);
        // With a null server the intent carries no XTREAM_SERVER extra.
        if (server != null) {
            intent.putExtra("XTREAM_SERVER", server);
        }
        // create runs onCreate, and startCommand(0, 1) then passes flags 0 and start id 1; the
        // controller is returned so a test can check whether the service stopped itself.
        ServiceController<ContentDownloadService> service = Robolectric.buildService(ContentDownloadService.class, intent).create();
        return service.startCommand(0, 1);
    }

    @Test
    public void downloadsTheCatalogueAndReportsProgress() {
        ServiceController<ContentDownloadService> service = start(
                new ServerConfig("1", "Home", TestHost.panel.url(), "demo", "demo1234", "Europe/London", null));
        host.waitFor(() -> progress.contains("finished|finished|"), 10_000, "the finished broadcast");

        StreamRepository repository = App.instance.getStreamRepository();
        assertEquals(4, ((List<?>) new DatabaseReadTask(repository, 14).call()).size());
        assertEquals(Integer.valueOf(6), new DatabaseReadTask(repository, 1).call());
        assertEquals(Integer.valueOf(5), new DatabaseReadTask(repository, 13).call());
        assertEquals(Integer.valueOf(4), new DatabaseReadTask(repository, 11).call());
        for (String type : new String[] {"live", "vod", "series"}) {
            // contains checks presence only, not order; the "(1/2)" step must appear for each of
            // the three types.
            assertTrue(progress.contains(type + "|preparing|Preparing"));
            assertTrue(progress.contains(type + "|downloading|Downloading " + type + " (1/2)"));
        }
        // The finished entry must be the last one, so no progress may be broadcast after it.
        assertEquals("finished|finished|", progress.get(progress.size() - 1));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** No server in the intent: an error broadcast and no restart; a panel that refuses the account keeps what is stored. */
    @Test
    public void reportsAMissingServerAndKeepsTheStoreWhenThePanelRefuses() throws Exception {
        Intent intent = new Intent(App.instance, ContentDownloadService.class);
        // onStartCommand is called directly, not through the controller, so its return value can
        // be compared; START_NOT_STICKY means the service is not recreated with a null intent
        // after being killed.
        assertEquals(Service.START_NOT_STICKY, Robolectric.buildService(ContentDownloadService.class, intent).create().get()
                .onStartCommand(intent, 0, 1));
        host.run(100);
        // The list must hold exactly this one entry, proving that nothing else was broadcast for
        // the missing server.
        assertEquals(List.of("error|error|Invalid server."), progress);

        StreamRepository repository = App.instance.getStreamRepository();
        // Seeds one live stream, so the test can show that a refused download leaves stored rows
        // in place.
        StreamRepository.saveStreams(repository, new JsonReader(new java.io.StringReader("[{\"stream_id\":1,\"name\":\"Kept\"}]")),
                com.calroria.xtream.api.model.SimpleLiveStream.class);
        // Cleared so the wait below reacts only to broadcasts from the second start.
        progress.clear();
        start(new ServerConfig("1", "Home", TestHost.panel.url(), "demo", "wrong", "UTC", null));
        // Even a refused account ends with the finished broadcast, which is what this wait depends
        // on.
        host.waitFor(() -> progress.contains("finished|finished|"), 10_000, "the refused download");
        assertEquals(Integer.valueOf(1), new DatabaseReadTask(repository, 1).call());
    }
}
