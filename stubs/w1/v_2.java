/*
 * Stand-in for the video engine (media3 ExoPlayer: the player). A renderer is not rebuilt: this
 * player decodes nothing. Given a media source, prepare() loads the item's first bytes through the
 * source's OkHttp client (a failed request or an HTTP error status is reported as a player error, as
 * a real load would), then reports buffering and ready. It keeps a position clock on
 * SystemClock.uptimeMillis() (base position + elapsed time x speed while playing and ready) and a
 * duration: none for a live item (a URL with a "/live/" path), defaultDurationMs for any other. It
 * plays, pauses, seeks and changes speed, reports the tracks it is given (one video track, one audio
 * track per entry of audioLanguages, one text track per entry of textLanguages and per side-loaded
 * subtitle) and applies the track selector's overrides, preferred text language and disabled track
 * types. While playing it calls the video renderer's frame listener at the video frame rate. Members
 * carry the short names MediaViewBase calls and the readable names the listeners call.
 */
package w1;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.audio.AudioBecomingNoisyManager;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.WakeLockManager;
import androidx.media3.common.util.WifiLockManager;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import frames.VideoFrameListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.VideoSize;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import androidx.media3.common.text.CueGroup;

import video.VideoRenderer;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.common.util.Size;
import androidx.media3.common.util.StuckPlayerDetector;

public class v_2 {
    /** Length reported for a non-live item, since the stand-in reads no container. */
    public static long defaultDurationMs = 60L * 60L * 1000L;
    /** Audio renditions reported for every item, one track group per language. */
    public static String[] audioLanguages = {"und"};
    /** Subtitle renditions carried in every item (besides side-loaded ones), one track group per language. */
    public static String[] textLanguages = {};

    static final int VIDEO_WIDTH = 1280;
    static final int VIDEO_HEIGHT = 720;
    static final float FRAME_RATE = 25f;
    static final long SEEK_BACK_MS = 5000L;
    static final long SEEK_FORWARD_MS = 15000L;

    private final Looper looper;
    private final Handler handler;

    /** Listeners. */
    public final ListenerSet<Player.Listener> F = new ListenerSet<>();
    /** Handler of the player's thread. */
    public final HandlerWrapper playbackInfoUpdateHandler;
    /** Noisy-audio receiver, wake lock and wifi lock switches. */
    public final AudioBecomingNoisyManager R = new AudioBecomingNoisyManager();
    public final WakeLockManager S = new WakeLockManager();
    public final WifiLockManager T = new WifiLockManager();
    /** Device-id listener holder; only virtual devices have one. */
    public t0.g_2 X;
    public final d0_2 E;
    public final m2.d_2 N;
    public final x1.m_2 L;
    /** The video renderer, target of the frame-listener message. */
    public final VideoRenderer Q;
    public final StuckPlayerDetector W;
    public w0_2 F0 = new w0_2();
    /** Output surface, its size and whether the player was released. */
    public Surface l0;
    public Size u0 = Size.ZERO;
    public boolean y0;

    private final l2.q_2 selector;
    private i2.a_2 source;
    private List<TrackGroup> groups;
    private Tracks tracks = Tracks.EMPTY;
    private Format videoFormat;
    private boolean playWhenReady;
    private float speed = 1f;
    private long basePositionMs;
    private long baseUptimeMs;
    private int loadId;
    private boolean readyOnce;
    private SurfaceHolder holder;
    private final Runnable renderTick = this::renderFrame;
    private final SurfaceHolder.Callback holderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            l0 = surfaceHolder.getSurface();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            v1(width, height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            l0 = null;
        }
    };

    public v_2(l_2 builder) {
        looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
        playbackInfoUpdateHandler = new HandlerWrapper(handler);
        E = new d0_2(looper);
        selector = (l2.q_2) builder.e.get();
        selector.onChange = this::applySelection;
        N = (m2.d_2) builder.g.get();
        L = new x1.m_2(playbackInfoUpdateHandler);
        if (N instanceof m2.f_2) {
            ((m2.f_2) N).c.u.add(new m2.c_2(L));
        }
        i renderersFactory = (i) builder.c.get();
        ArrayList<Object> renderers = new ArrayList<>();
        renderersFactory.buildVideoRenderers(builder.a, null, looper, renderersFactory.c, renderers);
        Q = (VideoRenderer) Iterables.getLast(renderers);
        W = new StuckPlayerDetector(this, playbackInfoUpdateHandler);
    }

    /** Fails unless called on the player's thread. */
    public final void G1() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public final void A0(Player.Listener listener) {
        F.listeners.addIfAbsent(listener);
    }

    public final void p(Player.Listener listener) {
        F.listeners.remove(listener);
    }

    // ---- output surface (nothing is drawn on it)

    public final void M0(SurfaceHolder surfaceHolder) {
        x1();
        holder = surfaceHolder;
        if (surfaceHolder != null) {
            surfaceHolder.addCallback(holderCallback);
        }
    }

    public final void x1() {
        if (holder != null) {
            holder.removeCallback(holderCallback);
            holder = null;
        }
    }

    public final void A1(Surface surface) {
        l0 = surface;
    }

    public final void v1(int width, int height) {
        u0 = new Size(width, height);
    }

    /** A message to the target; type 7 with a VideoFrameListener payload sets the frame listener. */
    public final z0_2 m1(Object target) {
        return new z0_2(this, target);
    }

    final void deliver(Object target, int type, Object payload) {
        if (type == 7 && target instanceof VideoRenderer) {
            ((VideoRenderer) target).frameListener = (VideoFrameListener) payload;
        }
    }

    /** A copy of the playback info in the given state. */
    public static w0_2 s1(w0_2 info, int playbackState) {
        w0_2 copy = info.copy();
        copy.e = playbackState;
        return copy;
    }

    // ---- media items

    /** Sets the sources (the first one plays). */
    public final void z1(List sources, int startIndex, long startPositionMs, boolean resetPosition) {
        G1();
        if (!y0) {
            source = sources.isEmpty() ? null : (i2.a_2) sources.get(0);
            newItem();
        }
    }

    /** Clears the media items. */
    public final void C() {
        G1();
        if (!y0) {
            source = null;
            newItem();
        }
    }

    private void newItem() {
        loadId++;
        groups = null;
        readyOnce = false;
        videoFormat = null;
        basePositionMs = 0L;
        baseUptimeMs = SystemClock.uptimeMillis();
        if (!tracks.groups.isEmpty()) {
            tracks = Tracks.EMPTY;
            for (Player.Listener listener : F.listeners) {
                listener.onTracksChanged(tracks);
            }
        }
        if (F0.e != Player.STATE_IDLE) {
            startLoad();
        }
    }

    /** Prepares from the idle state: loads the item, then reports ready. */
    public final void prepare() {
        G1();
        if (!y0 && F0.e == Player.STATE_IDLE) {
            startLoad();
        }
    }

    private void startLoad() {
        final int id = ++loadId;
        String url = sourceUrl();
        if (url == null) {
            setState(Player.STATE_ENDED);
            return;
        }
        setState(Player.STATE_BUFFERING);
        OkHttpClient client = source.dataSource != null ? source.dataSource.client : new OkHttpClient();
        Request request;
        try {
            request = new Request.Builder().url(url).header("Range", "bytes=0-1023").build();
        } catch (IllegalArgumentException e) {
            handler.post(() -> loadFailed(id, 2000, new IOException(e.getMessage(), e)));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> loadFailed(id, 2001, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                response.close();
                handler.post(() -> {
                    if (code >= 400) {
                        loadFailed(id, 2004, new IOException("Response code: " + code));
                    } else {
                        loadDone(id);
                    }
                });
            }
        });
    }

    private void loadFailed(int id, int errorCode, IOException cause) {
        if (id == loadId && !y0) {
            setState(Player.STATE_IDLE);
            F.sendEvent(10, new p_2(errorCode, cause));
        }
    }

    private void loadDone(int id) {
        if (id != loadId || y0) {
            return;
        }
        boolean first = !readyOnce;
        if (groups == null) {
            groups = buildGroups();
        }
        readyOnce = true;
        applySelection();
        setState(Player.STATE_READY);
        if (first) {
            for (Player.Listener listener : F.listeners) {
                listener.onRenderedFirstFrame();
            }
            for (Player.Listener listener : F.listeners) {
                listener.onStreamReady();
            }
        }
    }

    private String sourceUrl() {
        if (source == null || source.mediaItem == null || source.mediaItem.localConfiguration == null
                || source.mediaItem.localConfiguration.uri == null) {
            return null;
        }
        return source.mediaItem.localConfiguration.uri.toString();
    }

    // ---- tracks

    private List<TrackGroup> buildGroups() {
        ArrayList<TrackGroup> list = new ArrayList<>();
        list.add(new TrackGroup(C.TRACK_TYPE_VIDEO, new Format("video", null, null, "video/avc", VIDEO_WIDTH, VIDEO_HEIGHT, FRAME_RATE)));
        for (int index = 0; index < audioLanguages.length; index++) {
            list.add(new TrackGroup(C.TRACK_TYPE_AUDIO, new Format("audio" + index, null, audioLanguages[index], "audio/mp4a-latm", 0, 0, 0f)));
        }
        for (int index = 0; index < textLanguages.length; index++) {
            list.add(new TrackGroup(C.TRACK_TYPE_TEXT, new Format("subtitle" + index, null, textLanguages[index], "text/vtt", 0, 0, 0f)));
        }
        for (int index = 0; index < source.subtitles.size(); index++) {
            MediaItem.SubtitleConfiguration subtitle = source.subtitles.get(index);
            list.add(new TrackGroup(C.TRACK_TYPE_TEXT, new Format("text" + index, subtitle.label, subtitle.language, subtitle.mimeType, 0, 0, 0f)));
        }
        return list;
    }

    /**
     * Selects per track type: the overridden group's tracks when the type has an override, else the
     * first group (text: the first group in the preferred text language); none for a disabled type.
     * Reports the tracks when the selection changed, then the video size and empty cues.
     */
    private void applySelection() {
        if (!readyOnce || groups == null || y0) {
            return;
        }
        TrackSelectionParameters parameters = selector.f();
        boolean[] typeTaken = new boolean[4];
        Object[] selectedGroups = new Object[groups.size()];
        Format video = null;
        boolean textOn = false;
        for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
            TrackGroup group = groups.get(groupIndex);
            boolean[] selected = new boolean[group.formats.length];
            int[] support = new int[group.formats.length];
            Arrays.fill(support, 4);
            if (!parameters.disabledTrackTypes.contains(group.type)) {
                TrackSelectionOverride override = overrideFor(parameters, group.type);
                if (override != null) {
                    if (override.mediaTrackGroup == group) {
                        for (Object trackIndex : override.trackIndices) {
                            int index = (Integer) trackIndex;
                            if (index >= 0 && index < selected.length) {
                                selected[index] = true;
                            }
                        }
                    }
                } else if (!typeTaken[group.type]) {
                    selected[0] = group.type != C.TRACK_TYPE_TEXT || (parameters.preferredTextLanguage != null
                            && parameters.preferredTextLanguage.equals(group.formats[0].language));
                    typeTaken[group.type] = selected[0];
                }
            }
            for (int index = 0; index < selected.length; index++) {
                if (selected[index] && group.type == C.TRACK_TYPE_VIDEO && video == null) {
                    video = group.formats[index];
                }
                textOn |= selected[index] && group.type == C.TRACK_TYPE_TEXT;
            }
            selectedGroups[groupIndex] = new Tracks.Group(group, support, selected);
        }
        Tracks newTracks = new Tracks(ImmutableList.copyOf(selectedGroups));
        if (!sameSelection(tracks, newTracks)) {
            tracks = newTracks;
            for (Player.Listener listener : F.listeners) {
                listener.onTracksChanged(tracks);
            }
        }
        if (video != videoFormat) {
            videoFormat = video;
            VideoSize size = video == null ? new VideoSize(0, 0) : new VideoSize(video.width, video.height);
            for (Player.Listener listener : F.listeners) {
                listener.onVideoSizeChanged(size);
            }
        }
        if (!textOn) {
            for (Player.Listener listener : F.listeners) {
                listener.onCuesChanged(CueGroup.EMPTY_TIME_ZERO);
            }
        }
    }

    private TrackSelectionOverride overrideFor(TrackSelectionParameters parameters, int trackType) {
        for (TrackSelectionOverride override : parameters.overrides.values()) {
            if (override.mediaTrackGroup.type == trackType && groups.contains(override.mediaTrackGroup)) {
                return override;
            }
        }
        return null;
    }

    private static boolean sameSelection(Tracks a, Tracks b) {
        if (a.groups.size() != b.groups.size()) {
            return false;
        }
        for (int index = 0; index < a.groups.size(); index++) {
            Tracks.Group left = (Tracks.Group) a.groups.get(index);
            Tracks.Group right = (Tracks.Group) b.groups.get(index);
            if (left.mediaTrackGroup != right.mediaTrackGroup || !Arrays.equals(left.trackSelected, right.trackSelected)) {
                return false;
            }
        }
        return true;
    }

    public final Tracks I() {
        return tracks;
    }

    public final TrackSelectionParameters D0() {
        return selector.f();
    }

    public final void n0(TrackSelectionParameters parameters) {
        G1();
        selector.b(parameters);
    }

    // ---- state and clock

    public final int getPlaybackState() {
        return F0.e;
    }

    public final boolean A() {
        return playWhenReady;
    }

    private boolean advancing() {
        return playWhenReady && F0.e == Player.STATE_READY;
    }

    public final long getCurrentPosition() {
        long position = basePositionMs;
        if (advancing()) {
            position += (long) ((SystemClock.uptimeMillis() - baseUptimeMs) * speed);
        }
        long duration = getDuration();
        return duration != C.TIME_UNSET && position > duration ? duration : position;
    }

    public final long getDuration() {
        return !readyOnce || isLive() ? C.TIME_UNSET : defaultDurationMs;
    }

    public final boolean isLive() {
        String url = sourceUrl();
        return url != null && url.contains("/live/");
    }

    private void rebase() {
        basePositionMs = getCurrentPosition();
        baseUptimeMs = SystemClock.uptimeMillis();
    }

    private void setState(int playbackState) {
        if (F0.e == playbackState) {
            return;
        }
        rebase();
        F0.e = playbackState;
        for (Player.Listener listener : F.listeners) {
            listener.onPlaybackStateChanged(playbackState);
        }
        scheduleRender();
    }

    private void scheduleRender() {
        handler.removeCallbacks(renderTick);
        if (advancing()) {
            handler.post(renderTick);
        }
    }

    /** One frame: ends a finished item, else tells the frame listener and waits a frame. */
    private void renderFrame() {
        if (!advancing() || y0) {
            return;
        }
        long position = getCurrentPosition();
        long duration = getDuration();
        if (duration != C.TIME_UNSET && position >= duration) {
            setState(Player.STATE_ENDED);
            return;
        }
        if (Q.frameListener != null && videoFormat != null) {
            Q.frameListener.onFrameRendered(position * 1000L, System.nanoTime(), videoFormat, null);
        }
        handler.postDelayed(renderTick, (long) (1000f / FRAME_RATE));
    }

    /** Play. */
    public final void T() {
        setPlayWhenReady(true);
    }

    public final void pause() {
        setPlayWhenReady(false);
    }

    private void setPlayWhenReady(boolean value) {
        G1();
        if (y0 || playWhenReady == value) {
            return;
        }
        rebase();
        playWhenReady = value;
        for (Player.Listener listener : F.listeners) {
            listener.onPlayWhenReadyChanged(value);
        }
        scheduleRender();
    }

    /** Stops loading and playing (idle); the item and position stay for a later prepare. */
    public final void stop() {
        G1();
        if (!y0) {
            loadId++;
            setState(Player.STATE_IDLE);
        }
    }

    // ---- seeking and speed

    public final int Y() {
        return 0;
    }

    /** Moves the clock (clamped to the item); a ready or ended player buffers, then is ready. */
    public final void seekTo(int mediaItemIndex, long positionMs, boolean isRepeatingCurrentItem) {
        G1();
        if (y0) {
            return;
        }
        long duration = getDuration();
        long target = Math.max(0L, positionMs);
        if (duration != C.TIME_UNSET) {
            target = Math.min(target, duration);
        }
        basePositionMs = target;
        baseUptimeMs = SystemClock.uptimeMillis();
        if (F0.e == Player.STATE_READY || F0.e == Player.STATE_ENDED) {
            setState(Player.STATE_BUFFERING);
            final int id = loadId;
            handler.post(() -> {
                if (id == loadId && F0.e == Player.STATE_BUFFERING && !y0) {
                    setState(Player.STATE_READY);
                }
            });
        }
    }

    public final void seekToDefaultPosition() {
        seekTo(Y(), 0L, false);
    }

    public final void seekBack() {
        seekTo(Y(), getCurrentPosition() - SEEK_BACK_MS, false);
    }

    public final void seekForward() {
        seekTo(Y(), getCurrentPosition() + SEEK_FORWARD_MS, false);
    }

    /** Sets the playback speed. */
    public final void h(float value) {
        G1();
        if (y0 || value <= 0f || value == speed) {
            return;
        }
        rebase();
        speed = value;
        PlaybackParameters parameters = f();
        for (Player.Listener listener : F.listeners) {
            listener.onPlaybackParametersChanged(parameters);
        }
    }

    public final PlaybackParameters f() {
        return new PlaybackParameters(speed);
    }
}
