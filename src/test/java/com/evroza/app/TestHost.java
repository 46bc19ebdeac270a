package com.evroza.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonObject;

import server.EndUserApiServer;
import server.XtreamPanel;

/**
 * What the device does around the app in the start command and the tests: runs the stand-in
 * servers on 127.0.0.1 and points the app's API setting at them, builds each activity the app
 * starts, hands a finished activity's result back to the one that started it, and lets the main
 * looper's clock and the background threads run until something the caller waits for happens.
 */
public final class TestHost {
    public static XtreamPanel panel;
    public static EndUserApiServer endUser;

    /** Started activities, oldest first, with the intent each was started by. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    /** Activities below another one: paused, and stopped too when the one above is not translucent. */
    private final java.util.Set<ActivityController<? extends Activity>> paused = new java.util.HashSet<>();
    private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();

    /** Starts both servers once per JVM and sets the app's end-user API base URL to this machine. */
    public static synchronized void startServers() throws Exception {
        if (panel == null) {
            panel = new XtreamPanel();
            panel.start();
            endUser = new EndUserApiServer();
            endUser.start();
        }
        System.setProperty("api.base.url", endUser.url() + "/");
    }

    /** The stand-in's record of this device (the app sends android_id as its serial). */
    public static EndUserApiServer.Device device() {
        return endUser.device(Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id"));
    }

    /** Back to a new, unpaid device with nothing stored on the stand-in. */
    public static EndUserApiServer.Device resetDevice() {
        EndUserApiServer.Device d = device();
        d.packageId = null;
        d.expired = true;
        d.subscribed = false;
        d.remainingDays = 0;
        d.whiteLabelMessage = null;
        d.optionalUpdateExists = false;
        d.updateUrl = null;
        d.parentPassword = "0000";
        d.servers.clear();
        d.lists.clear();
        d.sortedCategories.clear();
        return d;
    }

    /** Test code only: from now on the billing stand-in answers this device as subscribed. */
    public static EndUserApiServer.Device subscribe() {
        EndUserApiServer.Device d = device();
        d.packageId = "1";
        d.expired = false;
        d.subscribed = true;
        d.remainingDays = 30;
        return d;
    }

    /** The language a user picked earlier, so the start does not ask for one. */
    public static void storeLanguage(String code) {
        App.instance.getSettings().prefs.edit().putString("KEY_LOCALE", code).commit();
    }

    /** A playlist the user added earlier: the stand-in panel's account, stored on the end-user stand-in. */
    public static int addPlaylist(String name) {
        JsonObject server = new JsonObject();
        int id = 9000 + device().servers.size();
        server.addProperty("id", id);
        server.addProperty("name", name);
        server.addProperty("domain", panel.url());
        server.addProperty("username", panel.username());
        server.addProperty("password", panel.password());
        device().servers.put(id, server);
        return id;
    }

    /** Starts the app from its launcher activity, as a user does. */
    public Activity startApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(SplashActivity.class, launch);
    }

    /**
     * A subscribed user with one playlist on the stand-in panel: starts the app, opens the
     * playlist from the playlists screen and waits until its catalogue is in the database.
     */
    public com.evroza.app.activity.PlaylistHomeActivity startAtHome() {
        subscribe();
        if (device().servers.isEmpty()) {
            addPlaylist("Home");
        }
        storeLanguage("en");
        startApp();
        com.evroza.app.activity.PlaylistsActivity playlists =
                waitForActivity(com.evroza.app.activity.PlaylistsActivity.class, 10_000);
        waitFor(() -> playlists.playlistsGrid.getCount() > 0, 5_000, "the playlist rows");
        playlists.playlistsGrid.performItemClick(playlists.playlistsGrid.getChildAt(0), 0, 0);
        com.evroza.app.activity.PlaylistHomeActivity home =
                waitForActivity(com.evroza.app.activity.PlaylistHomeActivity.class, 10_000);
        iptv.library.StreamRepository repository = App.instance.getStreamRepository();
        waitFor(() -> repository.server != null && !repository.isDownloading()
                && ((TextView) home.findViewById(R.id.txtChannelCount)).length() > 0, 15_000, "the catalogue download");
        waitFor(TestHost::favouritesLoaded, 15_000, "the favourites");
        return home;
    }

    /**
     * The broadcasts sent so far. The network threads broadcast answers while the list is read, so
     * a read that the list outgrew is made again.
     */
    public static List<Intent> broadcasts() {
        while (true) {
            try {
                return new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents());
            } catch (java.util.ConcurrentModificationException sentMeanwhile) {
                Thread.yield();
            }
        }
    }

    /** The home screen's favourites requests have all answered (each answer is broadcast). */
    private static boolean favouritesLoaded() {
        java.util.Set<String> types = new java.util.HashSet<>();
        for (Intent sent : broadcasts()) {
            if ("ACTION_FAVORITE_LOAD".equals(sent.getAction())) {
                types.add(sent.getStringExtra("TYPE"));
            }
        }
        return types.containsAll(java.util.Arrays.asList("LIVE", "VOD", "SERIES"));
    }

    /**
     * Builds the activity as the system does: the one below is paused, the new one created,
     * started and resumed, then the one below stopped unless the new one is translucent.
     */
    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        boolean belowRuns = below != null && !below.get().isFinishing() && !paused.contains(below);
        if (belowRuns) {
            below.pause();
            paused.add(below);
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        if (belowRuns && !translucent(controller.get())) {
            below.stop();
            stopped.add(below);
        }
        stack.add(controller);
        intents.add(intent);
        return controller.get();
    }

    private static boolean translucent(Activity activity) {
        android.content.res.TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs what is due on the main looper, hands results back from finished activities and builds
     * the next activity the app started. Returns that activity, or null when none was started.
     */
    public Activity step() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing() && !a.isDestroyed()) {
                finished(i);
            }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void finished(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        Intent started = intents.remove(i);
        Activity child = c.get();
        int code = shadowOf(child).getResultCode();
        Intent data = shadowOf(child).getResultIntent();
        boolean wasTop = i == stack.size();
        if (!paused.remove(c)) {
            c.pause();
        }
        if (i > 0) {
            ActivityController<? extends Activity> below = stack.get(i - 1);
            Activity caller = below.get();
            boolean comesBack = wasTop && !caller.isFinishing();
            if (comesBack && stopped.remove(below)) {
                below.restart();
            }
            try {
                shadowOf(caller).receiveResult(started, code, data);
            } catch (RuntimeException notForResult) {
                // started with startActivity: no result goes back
            }
            if (comesBack && paused.remove(below)) {
                below.resume();
            }
        }
        if (!stopped.remove(c)) {
            c.stop();
        }
        c.destroy();
    }

    /**
     * Steps until cond holds, advancing the looper clock 20 ms per round for up to maxMs of app
     * time; after that it keeps stepping without moving the clock, so replies from the servers and
     * background threads still arrive on a slow machine, and fails after 20 s (or maxMs) of real time.
     */
    public void waitFor(BooleanSupplier cond, long maxMs, String what) {
        long realEnd = System.currentTimeMillis() + Math.max(maxMs, 20_000);
        for (long t = 0; ; ) {
            step();
            if (cond.getAsBoolean()) {
                return;
            }
            if (t < maxMs) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                t += 20;
            } else if (System.currentTimeMillis() > realEnd) {
                throw new AssertionError("timed out waiting for " + what);
            }
            pause(t < maxMs ? 2 : 10);
        }
    }

    /** Lets the app run for ms of app time. */
    public void run(long ms) {
        for (long t = 0; t < ms; t += 20) {
            step();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pause(2);
        }
        step();
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits until an activity of the given class is on top, and returns it. */
    public <T extends Activity> T waitForActivity(Class<T> cls, long maxMs) {
        waitFor(() -> cls.isInstance(top()), maxMs, cls.getSimpleName());
        return cls.cast(top());
    }

    /** Finishes every activity still open, newest first. */
    public void closeAll() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
            intents.remove(intents.size() - 1);
            if (!c.get().isDestroyed()) {
                if (!paused.remove(c)) {
                    c.pause();
                }
                if (!stopped.remove(c)) {
                    c.stop();
                }
                c.destroy();
            }
        }
    }

    /** The text of the QR code an image view shows, read back with zxing. */
    public static String qrText(android.widget.ImageView view) throws Exception {
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(width, height, pixels))),
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** The view tree with the texts it shows, one view a line. */
    public static String dump(View v, String indent) {
        StringBuilder out = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        out.append(indent).append(v.getClass().getSimpleName()).append(id).append(text).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.append(dump(g.getChildAt(i), indent + "  "));
            }
        }
        return out.toString();
    }
}
