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
 * types. While playing it calls the video renderer's frame listener at the video frame rate.
 */
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.audio.AudioBecomingNoisyManager;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Size;
import androidx.media3.common.util.StuckPlayerDetector;
import androidx.media3.common.util.WakeLockManager;
import androidx.media3.common.util.WifiLockManager;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntConsumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every call and callback runs on one looper, that of the constructing thread or else the main
 * one: public calls are checked against it, and OkHttp results, which arrive on other threads, are
 * posted back to it. Each load, stop or new item raises loadId, so a late response or seek
 * completion that carries an older id is dropped. The position is rebased before every state,
 * play/pause or speed change, so the elapsed-time formula always restarts from the current value.
 * Track groups are built once per item, when its first load succeeds, and applySelection is
 * installed as the selector's onChange callback.
 */
public class ExoPlayer {
    /** Length reported for a non-live item, since the stand-in reads no container. */
    public static long defaultDurationMs = 60L * 60L * 1000L;
    /** Audio renditions reported for every item, one track group per language. */
    public static String[] audioLanguages = {"und"};
    /** Subtitle renditions carried in every item (besides side-loaded ones), one track group per language. */
    public static String[] textLanguages = {};

    static final int VIDEO_WIDTH = 1280;
    static final int VIDEO_HEIGHT = 720;
    /**
     * Every item reports this frame rate, and the frame-listener ticks run every (long)(1000f /
     * 25f) = 40 ms; the library's player takes the frame rate from the media's format instead.
     */
    static final float FRAME_RATE = 25f;
    static final long SEEK_BACK_MS = 5000L;
    static final long SEEK_FORWARD_MS = 15000L;

    private final Looper looper;
    private final Handler handler;

    /** Listeners. */
    public final ListenerSet<Player.Listener> listeners = new ListenerSet<>();
    /** Handler of the player's thread. */
    public final HandlerWrapper playbackInfoUpdateHandler;
    /** Noisy-audio receiver, wake lock and wifi lock switches. */
    public final AudioBecomingNoisyManager audioBecomingNoisyManager = new AudioBecomingNoisyManager();
    public final WakeLockManager wakeLockManager = new WakeLockManager();
    public final WifiLockManager wifiLockManager = new WifiLockManager();
    /** Device-id listener holder; only virtual devices have one. */
    public VirtualDeviceIdChangeListener virtualDeviceIdChangeListener;
    public final ExoPlayerImplInternal internalPlayer;
    public final BandwidthMeter bandwidthMeter;
    public final DefaultAnalyticsCollector analyticsCollector;
    /** The video renderer, target of the frame-listener message. */
    public final MediaCodecVideoRenderer videoRenderer;
    public final StuckPlayerDetector stuckPlayerDetector;
    public PlaybackInfo playbackInfo = new PlaybackInfo();
    /** Output surface, its size and whether the player was released. */
    public Surface ownedSurface;
    public Size surfaceSize = Size.ZERO;
    public boolean playerReleased;

    private final DefaultTrackSelector selector;
    private MediaSource source;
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
            ownedSurface = surfaceHolder.getSurface();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            maybeNotifySurfaceSizeChanged(width, height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            ownedSurface = null;
        }
    };

    public ExoPlayer(Builder builder) {
        looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
        playbackInfoUpdateHandler = new HandlerWrapper(handler);
        internalPlayer = new ExoPlayerImplInternal(looper);
        selector = (DefaultTrackSelector) builder.trackSelectorSupplier.get();
        selector.onChange = this::applySelection;
        bandwidthMeter = (BandwidthMeter) builder.bandwidthMeterSupplier.get();
        analyticsCollector = new DefaultAnalyticsCollector(playbackInfoUpdateHandler);
        if (bandwidthMeter instanceof DefaultBandwidthMeter) {
            ((DefaultBandwidthMeter) bandwidthMeter).eventDispatcher.listeners.add(new BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener(analyticsCollector));
        }
        DefaultRenderersFactory renderersFactory = (DefaultRenderersFactory) builder.renderersFactorySupplier.get();
        ArrayList<Object> renderers = new ArrayList<>();
        renderersFactory.buildVideoRenderers(builder.context, null, looper, renderersFactory.extensionRendererMode, renderers);
        videoRenderer = (MediaCodecVideoRenderer) Iterables.getLast(renderers);
        stuckPlayerDetector = new StuckPlayerDetector(this, playbackInfoUpdateHandler);
    }

    /** Fails unless called on the player's thread. */
    public final void verifyApplicationThread() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public final void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    public final void removeListener(Player.Listener listener) {
        listeners.remove(listener);
    }

    // ---- output surface (nothing is drawn on it)

    public final void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        removeSurfaceCallbacks();
        holder = surfaceHolder;
        if (surfaceHolder != null) {
            surfaceHolder.addCallback(holderCallback);
        }
    }

    public final void removeSurfaceCallbacks() {
        if (holder != null) {
            holder.removeCallback(holderCallback);
            holder = null;
        }
    }

    public final void setVideoOutputInternal(Surface surface) {
        ownedSurface = surface;
    }

    public final void maybeNotifySurfaceSizeChanged(int width, int height) {
        // The size is only stored here; the library's player also tells listeners through
        // onSurfaceSizeChanged when the size differs.
        surfaceSize = new Size(width, height);
    }

    /** A message to the target; MSG_SET_VIDEO_FRAME_METADATA_LISTENER sets a video renderer's frame listener. */
    public final PlayerMessage createMessageInternal(Object target) {
        return new PlayerMessage(this, target);
    }

    final void deliver(Object target, int type, Object payload) {
        // Messages of any other type, or sent to any other target, are dropped here, whereas the
        // library's player hands every message to its target's handleMessage.
        if (type == Renderer.MSG_SET_VIDEO_FRAME_METADATA_LISTENER && target instanceof MediaCodecVideoRenderer) {
            ((MediaCodecVideoRenderer) target).frameMetadataListener = (VideoFrameMetadataListener) payload;
        }
    }

    /** A copy of the playback info in the given state. */
    public static PlaybackInfo maskPlaybackState(PlaybackInfo info, int playbackState) {
        PlaybackInfo copy = info.copy();
        copy.playbackState = playbackState;
        return copy;
    }

    // ---- media items

    /** Sets the sources (the first one plays). */
    public final void setMediaSourcesInternal(List sources, int startIndex, long startPositionMs, boolean resetPosition) {
        verifyApplicationThread();
        if (!playerReleased) {
            // Only the first source is kept, and startIndex, startPositionMs and resetPosition are
            // ignored, so every item starts at 0; the library's player builds a playlist from all
            // sources and honours the start index and position.
            source = sources.isEmpty() ? null : (MediaSource) sources.get(0);
            newItem();
        }
    }

    /** Clears the media items. */
    public final void clearMediaItems() {
        verifyApplicationThread();
        if (!playerReleased) {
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
            for (Player.Listener listener : listeners) {
                listener.onTracksChanged(tracks);
            }
        }
        if (playbackInfo.playbackState != Player.STATE_IDLE) {
            startLoad();
        }
    }

    /** Prepares from the idle state: loads the item, then reports ready. */
    public final void prepare() {
        verifyApplicationThread();
        if (!playerReleased && playbackInfo.playbackState == Player.STATE_IDLE) {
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
        OkHttpClient client = source.dataSourceFactory != null ? source.dataSourceFactory.callFactory : new OkHttpClient();
        Request request;
        try {
            request = new Request.Builder().url(url).header("Range", "bytes=0-1023").build();
        } catch (IllegalArgumentException e) {
            handler.post(() -> loadFailed(id, PlaybackException.ERROR_CODE_IO_UNSPECIFIED, new IOException(e.getMessage(), e)));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> loadFailed(id, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                response.close();
                handler.post(() -> {
                    if (code >= 400) {
                        loadFailed(id, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS, new IOException("Response code: " + code));
                    } else {
                        loadDone(id);
                    }
                });
            }
        });
    }

    private void loadFailed(int id, int errorCode, IOException cause) {
        if (id == loadId && !playerReleased) {
            setState(Player.STATE_IDLE);
            listeners.sendEvent(Player.EVENT_PLAYER_ERROR, new ExoPlaybackException(errorCode, cause));
        }
    }

    private void loadDone(int id) {
        if (id != loadId || playerReleased) {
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
            for (Player.Listener listener : listeners) {
                // Sent once per item when its first load succeeds, even with no surface set; the
                // library's player reports a first frame only after one is actually rendered to
                // the output.
                listener.onRenderedFirstFrame();
            }
            for (Player.Listener listener : listeners) {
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
        if (!readyOnce || groups == null || playerReleased) {
            return;
        }
        TrackSelectionParameters parameters = selector.getParameters();
        boolean[] typeTaken = new boolean[4];
        Object[] selectedGroups = new Object[groups.size()];
        Format video = null;
        boolean textOn = false;
        for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
            TrackGroup group = groups.get(groupIndex);
            boolean[] selected = new boolean[group.formats.length];
            int[] support = new int[group.formats.length];
            // Every track is reported as FORMAT_HANDLED; the library's player reports each
            // renderer's real support, which can mark a format as unsupported.
            Arrays.fill(support, C.FORMAT_HANDLED);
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
                    // Without an override, a text group is picked only when its language exactly
                    // equals preferredTextLanguage, so no subtitle is on when no language is
                    // preferred; the library's selector also weighs default and forced flags and
                    // normalises language tags.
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
            for (Player.Listener listener : listeners) {
                listener.onTracksChanged(tracks);
            }
        }
        if (video != videoFormat) {
            videoFormat = video;
            VideoSize size = video == null ? new VideoSize(0, 0) : new VideoSize(video.width, video.height);
            for (Player.Listener listener : listeners) {
                listener.onVideoSizeChanged(size);
            }
        }
        if (!textOn) {
            for (Player.Listener listener : listeners) {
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

    public final Tracks getCurrentTracks() {
        return tracks;
    }

    public final TrackSelectionParameters getTrackSelectionParameters() {
        return selector.getParameters();
    }

    public final void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        verifyApplicationThread();
        selector.setParameters(parameters);
    }

    // ---- state and clock

    public final int getPlaybackState() {
        return playbackInfo.playbackState;
    }

    public final boolean getPlayWhenReady() {
        return playWhenReady;
    }

    private boolean advancing() {
        return playWhenReady && playbackInfo.playbackState == Player.STATE_READY;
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
        return !readyOnce || isCurrentMediaItemLive() ? C.TIME_UNSET : defaultDurationMs;
    }

    public final boolean isCurrentMediaItemLive() {
        String url = sourceUrl();
        return url != null && url.contains("/live/");
    }

    private void rebase() {
        basePositionMs = getCurrentPosition();
        baseUptimeMs = SystemClock.uptimeMillis();
    }

    private void setState(int playbackState) {
        if (playbackInfo.playbackState == playbackState) {
            return;
        }
        rebase();
        playbackInfo.playbackState = playbackState;
        for (Player.Listener listener : listeners) {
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
        if (!advancing() || playerReleased) {
            return;
        }
        long position = getCurrentPosition();
        long duration = getDuration();
        if (duration != C.TIME_UNSET && position >= duration) {
            setState(Player.STATE_ENDED);
            return;
        }
        if (videoRenderer.frameMetadataListener != null && videoFormat != null) {
            videoRenderer.frameMetadataListener.onVideoFrameAboutToBeRendered(position * 1000L, System.nanoTime(), videoFormat, null);
        }
        handler.postDelayed(renderTick, (long) (1000f / FRAME_RATE));
    }

    /** Play. */
    public final void play() {
        setPlayWhenReady(true);
    }

    public final void pause() {
        setPlayWhenReady(false);
    }

    private void setPlayWhenReady(boolean value) {
        verifyApplicationThread();
        if (playerReleased || playWhenReady == value) {
            return;
        }
        rebase();
        playWhenReady = value;
        for (Player.Listener listener : listeners) {
            listener.onPlayWhenReadyChanged(value);
        }
        scheduleRender();
    }

    /** Stops loading and playing (idle); the item and position stay for a later prepare. */
    public final void stop() {
        verifyApplicationThread();
        if (!playerReleased) {
            loadId++;
            setState(Player.STATE_IDLE);
        }
    }

    // ---- seeking and speed

    public final int getCurrentMediaItemIndex() {
        // Always 0, since only the first source is ever played; the library's player returns the
        // index of the current playlist item.
        return 0;
    }

    /** Moves the clock (clamped to the item); a ready or ended player buffers, then is ready. */
    public final void seekTo(int mediaItemIndex, long positionMs, boolean isRepeatingCurrentItem) {
        verifyApplicationThread();
        if (playerReleased) {
            return;
        }
        long duration = getDuration();
        long target = Math.max(0L, positionMs);
        if (duration != C.TIME_UNSET) {
            target = Math.min(target, duration);
        }
        basePositionMs = target;
        baseUptimeMs = SystemClock.uptimeMillis();
        if (playbackInfo.playbackState == Player.STATE_READY || playbackInfo.playbackState == Player.STATE_ENDED) {
            setState(Player.STATE_BUFFERING);
            final int id = loadId;
            handler.post(() -> {
                if (id == loadId && playbackInfo.playbackState == Player.STATE_BUFFERING && !playerReleased) {
                    setState(Player.STATE_READY);
                }
            });
        }
    }

    public final void seekToDefaultPosition() {
        seekTo(getCurrentMediaItemIndex(), 0L, false);
    }

    public final void seekBack() {
        seekTo(getCurrentMediaItemIndex(), getCurrentPosition() - SEEK_BACK_MS, false);
    }

    public final void seekForward() {
        seekTo(getCurrentMediaItemIndex(), getCurrentPosition() + SEEK_FORWARD_MS, false);
    }

    /** Sets the playback speed. */
    public final void setPlaybackSpeed(float value) {
        verifyApplicationThread();
        // A speed of zero or below is silently ignored here, whereas the library rejects it with
        // an IllegalArgumentException when it builds the PlaybackParameters.
        if (playerReleased || value <= 0f || value == speed) {
            return;
        }
        rebase();
        speed = value;
        PlaybackParameters parameters = getPlaybackParameters();
        for (Player.Listener listener : listeners) {
            listener.onPlaybackParametersChanged(parameters);
        }
    }

    public final PlaybackParameters getPlaybackParameters() {
        return new PlaybackParameters(speed);
    }

    /** Builds a player; its setters are guarded on buildCalled. */
    public static final class Builder {
        public final Context context;
        public boolean buildCalled;
        /** Renderers factory supplier. */
        public ComponentSupplier renderersFactorySupplier;
        /** Track selector supplier. */
        public ComponentSupplier trackSelectorSupplier;
        /** Load control supplier. */
        public ComponentSupplier loadControlSupplier;
        /** Bandwidth meter supplier. */
        public ComponentSupplier bandwidthMeterSupplier;
        public AudioAttributes audioAttributes;
        public boolean handleAudioFocus;
        public boolean handleAudioBecomingNoisy;

        public Builder(Context context) {
            this.context = context;
        }

        /** A supplier of one player part (renderers factory, load control, bandwidth meter or track selector, by kind). */
        public static final class ComponentSupplier {
            public final int kind;
            private final Object value;

            public ComponentSupplier(int kind, Object value) {
                this.kind = kind;
                this.value = value;
            }

            public Object get() {
                return value;
            }
        }
    }

    /** A device-id change listener holder (context reference, listener); only virtual devices have one, so the stand-in player has none. */
    public static final class VirtualDeviceIdChangeListener {
        public Object contextReference;
        public Object listener;

        /** The device-id change listener. */
        public static final class DeviceIdConsumer implements IntConsumer {
            @Override
            public void accept(int deviceId) {
            }
        }
    }
}
