package app.mediaview;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.common.Player;
import androidx.media3.session.MediaSessionImpl;
import androidx.media3.session.SessionToken;
import androidx.media3.session.MediaController;
import androidx.media3.session.MediaSession;
import androidx.core.view.WindowCompat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.callbacks.StreamProbeCallback;
import app.callbacks.PositionTicker;
import app.player.ui.BrightnessAndSeekListener;

import app.listener.CategoryOpenRunnable;
import com.calroria.mediaview.AspectRatioSurfaceView;
import com.calroria.mediaview.MediaView;
import com.calroria.mediaview.MediaViewSeekBar;

import androidx.media3.exoplayer.source.SingleSampleMediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.MediaLibraryInfo;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Tracks;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.StuckPlayerDetector;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.PlaybackInfo;
import androidx.media3.exoplayer.PlayerMessage;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Size;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayerImplInternal;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;
import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.session.MediaControllerHolder;

/**
 * The constructor casts this to MediaView, so only instances of that subclass can be built; any
 * other subclass fails with a ClassCastException while constructing.
 */
public abstract class MediaViewBase extends FrameLayout implements Cloneable {
    /**
     * Durations and positions in milliseconds are turned into a Date and formatted in UTC, so the
     * text is the elapsed time with no local offset; HH runs from 00 to 23, so a 25-hour value
     * reads 01:00:00.
     */
    public final SimpleDateFormat timeFormat;
    public ControlViews controlViews;
    /**
     * Zero until inflateControls sets it to 10; scheduleHide multiplies it by 1000 to get the
     * delay in milliseconds.
     */
    public int hideDelaySeconds;
    /**
     * Holds MediaViewListener entries; setMediaViewListener keeps it at exactly one entry, which
     * may be null, and it stays null until that method is first called.
     */
    public ArrayList listeners;
    public MediaSession mediaSession;
    public MediaController mediaController;
    public ExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public DefaultBandwidthMeter bandwidthMeter;
    public final AspectRatioSurfaceView surfaceView;
    public final View emptyView;
    public final TextView subtitleView;
    public final ProgressBar loadingView;
    public CountDownLatch retryLatch;
    /**
     * The three track lists are replaced, not cleared, by buildTrackList, prepare and release, and
     * are null until one of those runs.
     */
    public ArrayList audioTracks;
    public ArrayList textTracks;
    public ArrayList videoTracks;
    /**
     * Set by validateAndFetch before the probe request goes out and cleared by release;
     * getPlayingContent writes the live position and duration back into it.
     */
    public StreamSource playingContent;
    public String currentUrl;
    /**
     * Read once by play, which seeks to it and then resets it to zero, so it only affects the next
     * start.
     */
    public long startPositionSeconds;
    public UrlFetcher urlFetcher;
    public boolean fullScreen;
    /**
     * Maps each sibling hidden by setFullScreen to the visibility it had, so leaving full screen
     * can put back exactly what was there.
     */
    public HashMap hiddenViewVisibilities;
    /**
     * One layout snapshot per ancestor changed by setFullScreen, keyed by that ancestor.
     */
    public HashMap parentRestorers;
    public FullScreenRestorer selfRestorer;
    public int startQuality;
    /**
     * Recreated by every scheduleHide so only the latest hide timer is pending.
     */
    public Handler hideHandler;
    /**
     * Created in the constructor with the no-argument Handler, which binds it to the constructing
     * thread's looper; release empties and drops it.
     */
    public Handler mainHandler;
    public final PositionTicker positionTicker;
    public final FrameRateListener frameRateListener;
    public final MediaViewPlayerListener playerListener;
    /**
     * 1.3333334 is 4/3, the ratio used until setAspectRatio is called.
     */
    public float aspectRatio;
    /**
     * Gates setLoadingVisible: the spinner appears only when this is true and visibility is
     * requested.
     */
    public boolean showLoading = false;
    /**
     * Static and shared by every MediaViewBase; created lazily by the first constructor.
     */
    public static ArrayList instances;
    public int videoHeight = 0;
    public int videoWidth = 0;
    public float fps = 0.0F;

    /**
     * Not final, so a subclass can report its own count; the base class always answers zero.
     */
    public int getRetryCount() {
        return 0;
    }

    /**
     * The value is pushed to the surface view and also cached, so getAspectRatio answers without
     * asking the view.
     */
    public final void setAspectRatio(float ratio) {
        this.surfaceView.setAspectRatio(ratio);
        this.aspectRatio = ratio;
    }

    public final float getAspectRatio() {
        return this.aspectRatio;
    }

    /**
     * The order matters: the layout must be inflated into this view before the findViewById
     * lookups, and the final view fields can only be assigned here.
     */
    public MediaViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // new Handler() uses the current thread's looper, so the view has to be constructed on a
        // thread that has one, normally the main thread.
        this.mainHandler = new Handler();
        // The helpers built next all take the MediaView subclass, which is why the cast happens
        // before any of them.
        MediaView mediaView = (MediaView) this;
        this.positionTicker = new PositionTicker(2, mediaView);
        this.frameRateListener = new FrameRateListener(mediaView);
        this.playerListener = new MediaViewPlayerListener(mediaView);
        this.aspectRatio = 1.3333334F;
        if (instances == null) {
            instances = new ArrayList();
        }
        // The list is created on the first construction, and every view constructed after that is
        // appended.
        // A released view leaves it when detached from its window and comes back when attached
        // again.
        instances.add(this);
        // Pinning the zone to UTC keeps a duration such as 90,000 ms formatted as 00:01:30 on any
        // device.
        this.timeFormat = new SimpleDateFormat("HH:mm:ss");
        this.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.urlFetcher = new UrlFetcher();
        // Passing this as the root attaches the inflated layout directly as a child of this
        // FrameLayout.
        LayoutInflater.from(this.getContext()).inflate(com.evroza.app.R.layout.layout_media_view, this);
        FrameLayout container = (FrameLayout)this.findViewById(com.evroza.app.R.id.mediaViewContainer);
        this.surfaceView = (AspectRatioSurfaceView)this.findViewById(com.evroza.app.R.id.surfaceView);
        this.emptyView = this.findViewById(com.evroza.app.R.id.emptyView);
        this.subtitleView = (TextView)this.findViewById(com.evroza.app.R.id.subtitleView);
        this.loadingView = (ProgressBar)this.findViewById(com.evroza.app.R.id.loadingView);
        // The spinner starts hidden, and hideControls here only matters to listeners because
        // controlViews is still null.
        this.setLoadingVisible(false);
        this.hideControls();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!instances.contains(this)) {
            instances.add(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A view that still holds its player (kept over a configuration change) stays, so the
        // app can still stop it when it goes to the background.
        if (this.player == null) {
            instances.remove(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Runs the player's release sequence directly on its fields: detaches the video output, drops
     * the noisy-audio, wake and Wi-Fi locks, unregisters listeners, asks the playback thread to
     * release and waits up to its timeout, masks the state to idle and frees the owned surface. It
     * then removes and releases the media session and resets the view's tracks, size and controls.
     * The player field is cleared at the end of the player block, so after release every method
     * that checks for a player treats the view as idle until prepare or play runs again.
     */
    public final void release() {
        if (this.mainHandler != null) {
            // Passing null removes every pending callback and message posted on this handler.
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        this.mainHandler = null;
        // Runs before the player is cleared because resetTimeViews does nothing when there is no
        // player.
        this.resetTimeViews();

        if (this.player != null) {
            // Stopping first halts loading and playback; removing this view's listener next keeps
            // the events produced by the teardown below away from it.
            this.player.stop();
            this.player.removeListener(this.playerListener);
            ExoPlayer currentPlayer = this.player;
            currentPlayer.verifyApplicationThread();
            // The surface callbacks go first, then the output is set to null and a 0x0 size is
            // reported, so size listeners see the surface disappear.
            currentPlayer.removeSurfaceCallbacks();
            currentPlayer.setVideoOutputInternal((Surface)null);
            currentPlayer.maybeNotifySurfaceSizeChanged(0, 0);

            // Release of the player and its internal components
            currentPlayer = this.player;
            // The log line identifies the player by its identity hash in hex together with device
            // info and the registered module names.
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(currentPlayer))).append(" [AndroidXMedia3/1.9.0] [")
                    .append(Util.DEVICE_DEBUG_INFO).append("] [");
            String registeredModules;
            // registeredModules is read under the MediaLibraryInfo class lock, the lock that
            // guards it.
            synchronized (MediaLibraryInfo.class) {
                registeredModules = MediaLibraryInfo.registeredModules;
            }
            Log.info(builder.append(registeredModules).append("]").toString());
            currentPlayer.verifyApplicationThread();
            currentPlayer.audioBecomingNoisyManager.setEnabled(false);
            currentPlayer.wakeLockManager.setStayAwake(false);
            currentPlayer.wifiLockManager.setStayAwake(false);
            ExoPlayer.VirtualDeviceIdChangeListener deviceIdHolder = currentPlayer.virtualDeviceIdChangeListener;
            // The device-id listener is only unregistered on API 34 and above; the context is held
            // through a WeakReference, and if it has already been collected there is nothing to
            // unregister.
            if (deviceIdHolder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                Context context = (Context) ((WeakReference) deviceIdHolder.contextReference).get();
                if (context != null) {
                    context.unregisterDeviceIdChangeListener((ExoPlayer.VirtualDeviceIdChangeListener.DeviceIdConsumer) deviceIdHolder.listener);
                }
            }
            // The stuck-player detector loses its pending handler work and its listener on the
            // player, so it can no longer fire after release.
            StuckPlayerDetector listenerHolder = currentPlayer.stuckPlayerDetector;
            ((HandlerWrapper) listenerHolder.handler).handler.removeCallbacksAndMessages(null);
            ((ExoPlayer) listenerHolder.player).removeListener((StuckPlayerDetector.DetectorListener) listenerHolder.playerListener);
            ExoPlayerImplInternal internalPlayer = currentPlayer.internalPlayer;
            boolean released;
            // The release message goes out at most once: released is set first, and a playback
            // thread that is no longer alive counts as already released.
            if (!internalPlayer.released && internalPlayer.playbackLooper.getThread().isAlive()) {
                internalPlayer.released = true;
                // The condition uses the player's clock; block returns false when releaseTimeoutMs
                // passes before the playback thread opens it, which is what sets released to
                // false.
                ConditionVariable condition = new ConditionVariable(internalPlayer.clock);
                internalPlayer.handler.obtainMessage(ExoPlayerImplInternal.MSG_RELEASE, condition).sendToTarget();
                released = condition.block(internalPlayer.releaseTimeoutMs);
            } else {
                released = true;
            }
            if (!released) {
                // A release that times out is reported to the listener set as a player error event
                // before that set is released, making it the last event listeners receive.
                currentPlayer.listeners.sendEvent(Player.EVENT_PLAYER_ERROR, new ExoPlaybackException(0));
            }
            // After the listener set is released, pending playback info updates are dropped so
            // none arrive after teardown.
            currentPlayer.listeners.release();
            currentPlayer.playbackInfoUpdateHandler.handler.removeCallbacksAndMessages(null);
            BandwidthMeter meter = currentPlayer.bandwidthMeter;
            DefaultAnalyticsCollector analyticsCollector = currentPlayer.analyticsCollector;
            CopyOnWriteArrayList meterListeners = (CopyOnWriteArrayList) ((DefaultBandwidthMeter) meter).eventDispatcher.listeners;
            // Iterating a CopyOnWriteArrayList walks a snapshot, so removing entries inside the
            // loop cannot throw ConcurrentModificationException. Only entries whose listener is this
            // player's collector are flagged and dropped; other listeners on the meter stay.
            for (BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener meterListener : (CopyOnWriteArrayList<BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener>) meterListeners) {
                if (meterListener.listener == analyticsCollector) {
                    meterListener.released = true;
                    meterListeners.remove(meterListener);
                }
            }
            PlaybackInfo playbackInfo = currentPlayer.playbackInfo;
            // A player sleeping for offload has a stale position, so it is replaced by an
            // estimated position before the state is masked.
            if (playbackInfo.sleepingForOffload) {
                currentPlayer.playbackInfo = playbackInfo.copyWithEstimatedPosition();
            }
            // Masking to STATE_IDLE, then pointing the loading period at the playing period,
            // setting the buffered position to the current position and zeroing the total buffered
            // duration leaves a consistent idle snapshot.
            PlaybackInfo idleInfo = ExoPlayer.maskPlaybackState(currentPlayer.playbackInfo, Player.STATE_IDLE);
            currentPlayer.playbackInfo = idleInfo;
            PlaybackInfo resetInfo = idleInfo.copyWithLoadingMediaPeriodId(idleInfo.periodId);
            currentPlayer.playbackInfo = resetInfo;
            resetInfo.bufferedPositionUs = resetInfo.positionUs;
            currentPlayer.playbackInfo.totalBufferedDurationUs = 0L;
            DefaultAnalyticsCollector collector = currentPlayer.analyticsCollector;
            HandlerWrapper collectorHandler = collector.handler;
            // The analytics collector's release is posted on its own handler rather than run here.
            collectorHandler.post(new DefaultAnalyticsCollector.ReleaseTask(11, collector));
            currentPlayer.removeSurfaceCallbacks();
            // Only a surface the player created itself is released here; a surface that came from
            // the SurfaceHolder stays with its owner.
            Surface surface = currentPlayer.ownedSurface;
            if (surface != null) {
                surface.release();
                currentPlayer.ownedSurface = null;
            }
            // Marking the player released and dropping the field ends the player block; later
            // calls on this view see no player.
            currentPlayer.surfaceSize = Size.ZERO;
            currentPlayer.playerReleased = true;
            this.player = null;
        }

        if (this.mediaSession != null) {
            // The session id leaves the static registry under STATIC_LOCK before release(). Any
            // exception is swallowed so the state reset below always runs.
            try {
                MediaSession session = this.mediaSession;

                // The static lock guards the id-to-session map shared by all sessions, so removal
                // cannot race with another session registering.
                synchronized (MediaSession.STATIC_LOCK) {
                    MediaSession.SESSION_ID_TO_SESSION_MAP.remove(session.impl.sessionId);
                }

                session.impl.release();
            } catch (Exception ignored) {}
        }

        // New empty lists are assigned instead of null, so the track getters return empty lists
        // after release.
        this.setLoadingVisible(false);
        this.playingContent = null;
        this.hideControls();
        videoHeight = 0;
        videoWidth = 0;
        this.videoTracks = new ArrayList();
        this.audioTracks = new ArrayList();
        this.textTracks = new ArrayList();

    }

    /**
     * Without an Activity in the context chain nothing happens. On API 30 and above, turning off
     * decor fitting lets content draw behind the system bars and the insets controller hides or
     * shows status and navigation bars; older versions use the system UI visibility flags instead.
     */
    private void setActivityFullScreen(boolean enabled) {
        Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (enabled) {
                WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
                activity.getWindow().getInsetsController().hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            } else {
                WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), true);
                activity.getWindow().getInsetsController().show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            }
        } else if (enabled) {
            // IMMERSIVE_STICKY keeps the bars hidden after a swipe briefly shows them, together
            // with the fullscreen and hide-navigation flags.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            // Zero clears every system UI flag, bringing both bars back.
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }

    }

    /**
     * Rebuilds the three track lists from the player's Tracks, keeping only tracks whose support
     * level is FORMAT_HANDLED. Each TrackInfo carries its group index in tracks.groups and its
     * index in the group, which setTrack uses to look the group up again, so the lists must be
     * rebuilt from the same Tracks the player currently reports or those indices point at the
     * wrong groups. The type passed to TrackInfo is 2 for audio, 1 for video and 3 for text, the
     * same codes used by the placeholder tracks returned by the current-track getters.
     */
    public static void buildTrackList(MediaView view, Tracks tracks) {
        view.textTracks = new ArrayList();
        view.audioTracks = new ArrayList();
        view.videoTracks = new ArrayList();

        ImmutableList groups = tracks.groups;

        UnmodifiableListIterator iterator = groups.listIterator(0);
        while (iterator.hasNext()) {
            TrackGroup trackGroup = ((Tracks.Group) iterator.next()).mediaTrackGroup;
            if (trackGroup.type == C.TRACK_TYPE_VIDEO) {
                float frameRate = trackGroup.formats[0].frameRate;
            }
        }

        // Track types: 1 audio, 2 video, 3 text
        for(int groupIndex = 0; groupIndex < groups.size(); ++groupIndex) {
            Tracks.Group group = (Tracks.Group)groups.get(groupIndex);
            TrackGroup trackGroup = group.mediaTrackGroup;
            int[] supportLevels = group.trackSupport;
            boolean[] selectedFlags = group.trackSelected;
            int trackType = trackGroup.type;
            int flagCount = selectedFlags.length;
            boolean anySelected = false;

            for(int i = 0; i < flagCount; ++i) {
                if (selectedFlags[i]) {
                    anySelected = true;
                    break;
                }
            }

            boolean anySupported = false;

            for(int i = 0; i < supportLevels.length; ++i) {
                if (supportLevels[i] == C.FORMAT_HANDLED) {
                    anySupported = true;
                    break;
                }
            }

            for(int trackIndex = 0; trackIndex < group.length; ++trackIndex) {
                if (supportLevels[trackIndex] == C.FORMAT_HANDLED) {
                    boolean selected = selectedFlags[trackIndex];
                    Format format = group.mediaTrackGroup.formats[trackIndex];
                    if (trackType == C.TRACK_TYPE_AUDIO) {
                        // The label falls back from label to language to id when null or empty, and
                        // is still null if all three are.
                        String label = format.label;
                        if (label == null || label.isEmpty()) {
                            label = format.language;
                        }

                        if (label == null || label.isEmpty()) {
                            label = format.id;
                        }
                        // The list position passed is the size before adding, so entries are
                        // numbered 0, 1, 2 in the order their groups and tracks appear; a track
                        // with label "" and language "en" is listed as "en".
                        view.audioTracks.add(new TrackInfo(2, groupIndex, trackIndex, view.audioTracks.size(), label, selected));
                    } else if (trackType == C.TRACK_TYPE_VIDEO) {
                        // Video labels are the height turned into a string, with no fallback.
                        String label = format.height + "";
                        // A 1080-pixel track is labelled "1080"; a format with no height gives
                        // Format.NO_VALUE, so the label becomes "-1".
                        TrackInfo trackInfo = new TrackInfo(1, groupIndex, trackIndex, view.videoTracks.size(), label, selected);
                        view.videoTracks.add(trackInfo);
                    } else if (trackType == C.TRACK_TYPE_TEXT && !format.sampleMimeType.equals("application/cea-608")) {
                        String label = format.label;
                        if (label == null || label.isEmpty()) {
                            label = format.language;
                        }

                        if (label == null || label.isEmpty()) {
                            label = format.id;
                        }

                        view.textTracks.add(new TrackInfo(3, groupIndex, trackIndex, view.textTracks.size(), label, selected));
                    }
                }
            }
        }

    }


    /**
     * Walks down through ContextWrapper base contexts until it meets an Activity; since Activity
     * is itself a ContextWrapper the check happens inside the loop, and null comes back when the
     * chain ends first.
     */
    private Activity getActivity() {
        for(Context context = this.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper)context).getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
        }

        return null;
    }

    /**
     * A shallow field-by-field copy from Object.clone; because the class implements Cloneable the
     * checked exception cannot occur, so it is turned into an AssertionError.
     */
    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    /**
     * Builds a fresh ExoPlayer each time it runs, after stopping any current one and clearing the
     * size, track lists and time views. The player gets a renderers factory with decoder fallback
     * and extension renderers preferred, movie and media audio attributes with audio focus and
     * noisy-audio handling, a load control, a new track selector and bandwidth meter, then a media
     * session, a controller, the surface, an event logger, this view's listener and the frame
     * metadata listener, in that order. play calls this automatically when there is no player.
     */
    public final void prepare() {
        if (this.player != null) {
            this.player.stop();
        }

        this.videoHeight = 0;
        this.videoWidth = 0;
        this.videoTracks = new ArrayList();
        this.audioTracks = new ArrayList();
        this.textTracks = new ArrayList();
        this.resetTimeViews();


        Context context = this.getContext();
        DefaultRenderersFactory renderersFactory = new FallbackRenderersFactory(context);
        renderersFactory.enableDecoderFallback = true;
        renderersFactory.extensionRendererMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER;
        AudioAttributes audioAttributes = new AudioAttributes(C.AUDIO_CONTENT_TYPE_MOVIE, 0, C.USAGE_MEDIA, C.ALLOW_CAPTURE_BY_ALL, C.SPATIALIZATION_BEHAVIOR_AUTO, false, true);

        HashMap bufferSizes = new HashMap();

        // The buffer size map is keyed by the unset player id's name, which gives this player its
        // target buffer size.
        bufferSizes.put(PlayerId.UNSET.name, 144179200);
        // These checks repeat the load control's rules with the values used below: 2500 >= 0 for
        // both start thresholds, a 30000 ms minimum buffer >= 2500, and a 60000 ms maximum >=
        // 30000; changing one constant so an ordering breaks makes the check fail before the
        // player is built.
        DefaultLoadControl.assertGreaterOrEqual("bufferForPlaybackMs", "0", 2500, 0);
        DefaultLoadControl.assertGreaterOrEqual("bufferForPlaybackAfterRebufferMs", "0", 2500, 0);
        DefaultLoadControl.assertGreaterOrEqual("minBufferMs", "bufferForPlaybackMs", 30000, 2500);
        DefaultLoadControl.assertGreaterOrEqual("minBufferMs", "bufferForPlaybackAfterRebufferMs", 30000, 2500);
        DefaultLoadControl.assertGreaterOrEqual("maxBufferMs", "minBufferMs", 60000, 30000);

        DefaultAllocator defaultAllocator = new DefaultAllocator();
        // The durations here are the same 30000, 60000 and 2500 ms values that were just checked.
        DefaultLoadControl loadControl = new DefaultLoadControl(defaultAllocator, 30000, 30000, 60000, 60000, 2500, 2500, 2500, 2500, true, bufferSizes);
        Context selectorContext = this.getContext();

        DefaultTrackSelector selector = new DefaultTrackSelector(selectorContext);
        this.trackSelector = selector;
        DefaultTrackSelector.Parameters parameters = selector.getParameters();
        // The parameters are read and rebuilt unchanged, so the new selector keeps its default
        // parameters.
        DefaultTrackSelector.Parameters.Builder parametersBuilder = new DefaultTrackSelector.Parameters.Builder(parameters);
        selector.setParameters(new DefaultTrackSelector.Parameters(parametersBuilder));


        Context meterContext = this.getContext();


        // The application context is handed to the meter so it does not hold this view's Activity;
        // a null view context gives a null here.
        Context appContext = meterContext == null ? null : meterContext.getApplicationContext();
        HashMap initialBitrates = new HashMap(8);
        // Only the key 0 gets a concrete initial bitrate, 1,000,000 bits per second.
        initialBitrates.put(0, 1000L * 1000L);
        initialBitrates.put(2, -9223372036854775807L);
        initialBitrates.put(3, -9223372036854775807L);
        initialBitrates.put(4, -9223372036854775807L);
        initialBitrates.put(5, -9223372036854775807L);
        initialBitrates.put(10, -9223372036854775807L);
        initialBitrates.put(9, -9223372036854775807L);
        initialBitrates.put(7, -9223372036854775807L);
        this.bandwidthMeter = new DefaultBandwidthMeter(appContext, initialBitrates);
        Context builderContext = this.getContext();
        ExoPlayer.Builder builder = new ExoPlayer.Builder(builderContext);
        // Each setter below is guarded on !builder.buildCalled, which is set just before the
        // player is built, so any new setting has to go above that line.
        boolean canModify = !builder.buildCalled;
        Assertions.checkState(canModify);
        builder.renderersFactorySupplier = new ExoPlayer.Builder.ComponentSupplier(4, renderersFactory);
        canModify = !builder.buildCalled;
        Assertions.checkState(canModify);
        builder.loadControlSupplier = new ExoPlayer.Builder.ComponentSupplier(1, loadControl);
        DefaultBandwidthMeter meter = this.bandwidthMeter;
        canModify = !builder.buildCalled;
        Assertions.checkState(canModify);
        builder.bandwidthMeterSupplier = new ExoPlayer.Builder.ComponentSupplier(2, meter);
        DefaultTrackSelector currentSelector = this.trackSelector;
        canModify = !builder.buildCalled;
        Assertions.checkState(canModify);
        builder.trackSelectorSupplier = new ExoPlayer.Builder.ComponentSupplier(3, currentSelector);
        canModify = !builder.buildCalled;
        Assertions.checkState(canModify);
        builder.audioAttributes = audioAttributes;
        builder.handleAudioFocus = true;
        canModify = !builder.buildCalled;
        Assertions.checkState(canModify);
        builder.handleAudioBecomingNoisy = true;
        canModify = !builder.buildCalled;
        Assertions.checkState(canModify);
        // buildCalled is set just before construction, so this builder refuses any further setter
        // once the player exists.
        builder.buildCalled = true;
        this.player = new ExoPlayer(builder);
        Context sessionContext = this.getContext();
        ExoPlayer sessionPlayer = this.player;
        MediaSession.Callback sessionCallback = new MediaSession.Callback(1);

        Bundle sessionExtras = new Bundle();
        Bundle tokenExtras = new Bundle();
        ImmutableList emptyImmutableList = ImmutableList.of();
        String sessionId = new Random().toString();
        Object sessionLock = MediaSession.STATIC_LOCK;
        int bitmapSize = (Integer) MediaSessionImpl.mediaMetadataBitmapMaxSize.get();
        // Below API 27 the artwork limit is raised to at least 320 dp in pixels; at density 3.0
        // that is 960 px, so a smaller configured limit becomes 960.
        int maxBitmapSize = Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1
                ? Math.max(bitmapSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320.0F, sessionContext.getResources().getDisplayMetrics())) : bitmapSize;
        DataSourceBitmapLoader.Builder loaderBuilder = new DataSourceBitmapLoader.Builder();
        loaderBuilder.context = sessionContext;
        loaderBuilder.maximumOutputDimension = C.LENGTH_UNSET;
        loaderBuilder.maximumOutputDimension = maxBitmapSize;
        loaderBuilder.makeShared = true;
        DataSourceBitmapLoader bitmapLoader = new DataSourceBitmapLoader(loaderBuilder);

        this.mediaSession = new MediaSession(sessionContext, sessionId, sessionPlayer, emptyImmutableList, emptyImmutableList, emptyImmutableList, sessionCallback, sessionExtras, tokenExtras, bitmapLoader);

        // A failure while creating the controller is only printed, leaving mediaController as it
        // was, and the rest of the setup still runs.
        try {
            Context controllerContext = this.getContext();
            SessionToken sessionToken = this.mediaSession.impl.sessionToken;
            sessionToken.getClass();
            Bundle connectionHints = Bundle.EMPTY;
            MediaController.Listener controllerListener = new MediaController.Listener(1);
            // Falls back to the main looper when this thread has none, so the controller always
            // gets a looper to run on.
            Looper looper = Looper.myLooper();
            if (looper == null) {
                looper = Looper.getMainLooper();
            }
            MediaControllerHolder controllerFuture = new MediaControllerHolder(looper);
            sessionToken.player.getClass();
            MediaController controller = new MediaController(controllerContext, sessionToken, controllerListener, looper, controllerFuture);

            // postOrRun runs the task at once when the current thread owns that looper and posts
            // it otherwise; on a looper thread the controller is therefore placed in the holder
            // before get() reads it.
            Util.postOrRun(new Handler(looper), new MediaControllerHolder.SetControllerTask(controllerFuture, controller, 0));
            this.mediaController = (MediaController) controllerFuture.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ExoPlayer surfacePlayer = this.player;
        SurfaceHolder holder = null;
        surfacePlayer.verifyApplicationThread();
        SurfaceView view = this.surfaceView;
        // The surface view's holder is attached to the player, so video frames are drawn into the
        // AspectRatioSurfaceView from the layout.
        holder = view != null ? view.getHolder() : holder;
        surfacePlayer.setVideoSurfaceHolder(holder);
        ExoPlayer loggingPlayer = this.player;
        EventLogger eventLogger = new EventLogger();
        DefaultAnalyticsCollector analyticsCollector = loggingPlayer.analyticsCollector;
        // The EventLogger is added straight to the analytics collector's listeners, so player
        // events are logged.
        analyticsCollector.listeners.add(eventLogger);
        this.player.addListener(this.playerListener);
        ExoPlayer metadataPlayer = this.player;
        metadataPlayer.verifyApplicationThread();
        // The frame listener must be set up before send(); both setters are guarded on isSent
        // still being false.
        PlayerMessage frameListenerMessage = metadataPlayer.createMessageInternal(metadataPlayer.videoRenderer);
        Assertions.checkState(!frameListenerMessage.isSent);
        frameListenerMessage.type = Renderer.MSG_SET_VIDEO_FRAME_METADATA_LISTENER;
        Assertions.checkState(!frameListenerMessage.isSent);
        frameListenerMessage.payload = this.frameRateListener;
        // Sending delivers the frame metadata listener to the video renderer, after which
        // frameRateListener receives metadata for each rendered frame.
        frameListenerMessage.send();
        this.hideControls();
    }

    /**
     * Resets the duration and position text to 00:00:00, the seek bar to 0 of 0 and the play/pause
     * buttons; nothing happens without both a player and inflated controls.
     */
    public final void resetTimeViews() {
        if (this.player != null) {
            if (this.controlViews != null) {
                if (this.controlViews.durationView != null) {
                    this.controlViews.durationView.setText("00:00:00");
                    this.controlViews.positionView.setText("00:00:00");
                }

                if (this.controlViews.seekBar != null) {
                    this.controlViews.seekBar.setMax(0);
                    this.controlViews.seekBar.setProgress(0);
                }

                this.updatePlayPauseButtons();
            }
        }
    }

    /**
     * The duration in milliseconds is shown through timeFormat, so 5,415,000 ms reads 01:30:15,
     * and the seek bar maximum is that same millisecond count, making seek bar progress a position
     * in milliseconds.
     */
    public final void updateDuration() {
        if (this.player != null && this.controlViews != null) {
            long duration = this.player.getDuration();
            if (this.controlViews.durationView != null) {
                Date date = new Date(duration);
                String formattedDate = this.timeFormat.format(date);
                this.controlViews.durationView.setText(formattedDate);
                this.controlViews.positionView.setText("00:00:00");
            }
            if (this.controlViews.seekBar != null) {
                this.controlViews.seekBar.setMax((int)duration);
                this.controlViews.seekBar.setProgress(0);
            }
            this.updatePlayPauseButtons();
        }
    }

    /**
     * Shows the pause button while playback is wanted and not finished and the play button
     * otherwise. When the button being hidden holds focus, a FocusRequestTask is posted on the
     * other button with a 100 ms delay, so it runs after the visibility swap below has taken
     * effect.
     */
    public final void updatePlayPauseButtons() {
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            if (this.controlViews != null) {
                if (this.controlViews.playView != null && this.controlViews.pauseView != null) {
                    boolean playing = currentPlayer.getPlayWhenReady();
                    // An ended stream shows the play button even though playWhenReady may still be
                    // true.
                    if (playing && this.player.getPlaybackState() != Player.STATE_ENDED) {
                        if (this.controlViews.playView.hasFocus()) {
                            this.controlViews.pauseView.postDelayed(new FocusRequestTask(this, 1), 100L);
                        }

                        this.controlViews.playView.setVisibility(View.GONE);
                        this.controlViews.pauseView.setVisibility(View.VISIBLE);
                    } else {
                        if (this.controlViews.pauseView.hasFocus()) {
                            this.controlViews.playView.postDelayed(new FocusRequestTask(this, 0), 100L);
                        }
                        this.controlViews.playView.setVisibility(View.VISIBLE);
                        this.controlViews.pauseView.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    /**
     * False when no controls were inflated, so callers can treat missing controls as hidden.
     */
    public final boolean areControlsVisible() {
        return this.controlViews != null && this.controlViews.rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Only the root's visibility changes here; a pending hide timer is left as it is.
     */
    public final void hideControls() {
        if (this.controlViews != null) {
            this.controlViews.rootView.setVisibility(View.GONE);
        }
        if (this.listeners != null) {
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                MediaViewListener listener = (MediaViewListener) iterator.next();
                listener.getClass();
            }
        }

    }

    /**
     * The hide timer restarts on every call, even without controls. Focus goes to whichever of
     * play or pause is visible, in that order, and to the root when neither is, so key navigation
     * starts on the main action.
     */
    public final void showControls() {
        this.scheduleHide();
        if (this.controlViews != null) {
            this.controlViews.rootView.setVisibility(View.VISIBLE);
            if (this.controlViews.playView != null && this.controlViews.playView.getVisibility() == View.VISIBLE) {
                this.controlViews.playView.requestFocus();
            } else if (this.controlViews.pauseView != null && this.controlViews.pauseView.getVisibility() == View.VISIBLE) {
                this.controlViews.pauseView.requestFocus();
            } else {
                this.controlViews.rootView.requestFocus();
            }
            if (this.listeners != null) {
                Iterator iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    MediaViewListener listener = (MediaViewListener) iterator.next();
                    listener.getClass();
                }
            }
        }
    }

    /**
     * Any pending timer is dropped with its handler before a new one is created, so repeated calls
     * push the hide back instead of stacking; with the default 10 seconds the task is posted
     * 10,000 ms later, and before controls are inflated the delay is zero.
     */
    public final void scheduleHide() {
        if (this.hideHandler != null) {
            this.hideHandler.removeCallbacksAndMessages(null);
            this.hideHandler = null;
        }

        this.hideHandler = new Handler();
        this.hideHandler.postDelayed(new FocusRequestTask(this, 2), this.hideDelaySeconds * 1000);
    }

    /**
     * Live items and items whose duration is still C.TIME_UNSET count as not seekable, as does the
     * state with no player.
     */
    public final boolean isSeekable() {
        ExoPlayer currentPlayer = this.player;
        return currentPlayer != null && !currentPlayer.isCurrentMediaItemLive() && this.player.getDuration() != C.TIME_UNSET;
    }

    /**
     * Inflates a control layout with no parent, picks up each of seven optional views by id and
     * makes each found one focusable, then adds the root to this view. Only the buttons that exist
     * get click listeners, each with its own code, and the seek bar gets a
     * BrightnessAndSeekListener. The hide delay is set to 10 seconds and updateDuration fills in
     * the times when a player exists.
     */
    public final void inflateControls(int layoutId) {
        ControlViews views = new ControlViews();
        View root = LayoutInflater.from(this.getContext()).inflate(layoutId, null);
        views.rootView = root;
        MediaViewSeekBar seekBar = (MediaViewSeekBar)root.findViewById(com.evroza.app.R.id.mv_seekbar);
        views.seekBar = seekBar;
        if (seekBar != null) {
            seekBar.setFocusable(true);
        }

        views.playView = root.findViewById(com.evroza.app.R.id.mv_play);
        if (views.playView != null) {
            views.playView.setFocusable(true);
        }

        views.pauseView = root.findViewById(com.evroza.app.R.id.mv_pause);
        if (views.pauseView != null) {
            views.pauseView.setFocusable(true);
        }

        views.fastForwardView = root.findViewById(com.evroza.app.R.id.mv_ff);
        if (views.fastForwardView != null) {
            views.fastForwardView.setFocusable(true);
        }

        views.rewindView = root.findViewById(com.evroza.app.R.id.mv_rew);
        if (views.rewindView != null) {
            views.rewindView.setFocusable(true);
        }

        views.positionView = (TextView)root.findViewById(com.evroza.app.R.id.mv_position);
        if (views.positionView != null) {
            views.positionView.setFocusable(true);
        }

        views.durationView = (TextView)root.findViewById(com.evroza.app.R.id.mv_duration);
        if (views.durationView != null) {
            views.durationView.setFocusable(true);
        }

        this.addView(root);
        this.controlViews = views;
        this.hideDelaySeconds = 10;
        MediaView mediaView = (MediaView) this;
        this.getViewTreeObserver().addOnGlobalFocusChangeListener(new FocusChangeListener(mediaView));
        View button = this.controlViews.playView;
        if (button != null) {
            button.setOnClickListener(new MediaViewClickListener(mediaView, 1));
        }

        button = this.controlViews.pauseView;
        if (button != null) {
            button.setOnClickListener(new MediaViewClickListener(mediaView, 2));
        }

        button = this.controlViews.fastForwardView;
        if (button != null) {
            button.setOnClickListener(new MediaViewClickListener(mediaView, 3));
        }

        button = this.controlViews.rewindView;
        if (button != null) {
            button.setOnClickListener(new MediaViewClickListener(mediaView, 0));
        }

        SeekBar controlSeekBar = this.controlViews.seekBar;
        if (controlSeekBar != null) {
            controlSeekBar.setOnSeekBarChangeListener(new BrightnessAndSeekListener(mediaView, 1));
        }

        this.updateDuration();
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.hideControls();
    }

    /**
     * A listener list holding a null entry, as left by setMediaViewListener(null), blocks
     * toggling; a missing list does not.
     */
    public final void toggleControls() {
        boolean visible = this.areControlsVisible();
        // Toggles only while no registered listener entry is null
        boolean allPresent = true;
        if (this.listeners != null) {
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                MediaViewListener listener = (MediaViewListener) iterator.next();
                allPresent = allPresent && listener != null;
            }
        }

        if (allPresent) {
            if (visible) {
                this.hideControls();
            } else {
                this.showControls();
            }
        }
    }

    /**
     * Replaces any earlier listener, so the list always holds exactly the one passed, even when it
     * is null.
     */
    public final void setMediaViewListener(MediaViewListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }

        this.listeners.clear();
        this.listeners.add(listener);
    }

    /**
     * Null only before the first setMediaViewListener call; after that it returns whatever that
     * call stored, null included.
     */
    public final MediaViewListener getMediaViewListener() {
        return this.listeners == null ? null : (MediaViewListener)this.listeners.get(0);
    }

    public final ControlViews getPlaybackViews() {
        return this.controlViews;
    }

    /**
     * The returned object is the stored instance with its position and duration overwritten from
     * the player, so callers see that same object change between calls.
     */
    public StreamSource getPlayingContent() {
        if (this.playingContent != null) {
            this.playingContent.positionSeconds = this.getStreamProgressInSeconds();
            this.playingContent.durationSeconds = this.getStreamLengthInSeconds();
        }

        return this.playingContent;
    }

    /**
     * Zero without a player or for a non-positive position; otherwise milliseconds are divided
     * down with truncation, so 90,999 ms gives 90.
     */
    public final long getStreamProgressInSeconds() {
        return this.player != null && this.player.getCurrentPosition() > 0L ? this.player.getCurrentPosition() / 1000L : 0L;
    }

    /**
     * Same rule as the position: an unknown duration such as C.TIME_UNSET is negative and reports
     * 0.
     */
    public final long getStreamLengthInSeconds() {
        return this.player != null && this.player.getDuration() > 0L ? this.player.getDuration() / 1000L : 0L;
    }

    /**
     * These getters return the live lists; rebuilding replaces them rather than clearing, so a
     * list a caller holds keeps its old entries.
     */
    public final ArrayList<TrackInfo> getAudioTracks() {
        return this.audioTracks;
    }

    public final ArrayList<TrackInfo> getTextTracks() {
        return this.textTracks;
    }

    public final ArrayList<TrackInfo> getVideoTracks() {
        return this.videoTracks;
    }

    /**
     * Reads the player without a check, so it needs prepare or play to have run.
     */
    public final float getCurrentPlaybackSpeed() {
        return this.player.getPlaybackParameters().speed;
    }

    public int getCurrentVideoHeight() {
        return this.videoHeight;
    }

    public int getCurrentVideoWidth() {
        return this.videoWidth;
    }

    /**
     * Returns the first selected video track, the first entry when none is selected, and a new
     * "Auto" placeholder of type 1 when the list is missing or empty.
     */
    public final TrackInfo getCurrentVideoTrack() {
        if (this.videoTracks != null && this.videoTracks.size() > 0) {
            Iterator iterator = this.videoTracks.iterator();

            TrackInfo track;
            do {
                if (!iterator.hasNext()) {
                    return (TrackInfo)this.videoTracks.get(0);
                }

                track = (TrackInfo)iterator.next();
            } while(!track.selected);

            return track;
        } else {
            return new TrackInfo(1, "Auto");
        }
    }

    /**
     * Same search as for video, with a "None" placeholder of type 2 when there are no audio
     * tracks.
     */
    public final TrackInfo getCurrentAudioTrack() {
        if (this.audioTracks != null && this.audioTracks.size() > 0) {
            Iterator iterator = this.audioTracks.iterator();

            TrackInfo track;
            do {
                if (!iterator.hasNext()) {
                    return (TrackInfo)this.audioTracks.get(0);
                }

                track = (TrackInfo)iterator.next();
            } while(!track.selected);

            return track;
        } else {
            return new TrackInfo(2, "None");
        }
    }

    /**
     * Same search again, with a "None" placeholder of type 3 when there are no text tracks.
     */
    public final TrackInfo getCurrentTextTrack() {
        if (this.textTracks != null && this.textTracks.size() > 0) {
            Iterator iterator = this.textTracks.iterator();

            TrackInfo track;
            do {
                if (!iterator.hasNext()) {
                    return (TrackInfo)this.textTracks.get(0);
                }

                track = (TrackInfo)iterator.next();
            } while(!track.selected);

            return track;
        } else {
            return new TrackInfo(3, "None");
        }
    }

    /**
     * The estimate is read while holding the meter's monitor, and bits per second are divided by
     * 1000 before becoming a float, so 2,500,499 gives 2500.0; without a meter the answer is 0.
     */
    public final float getCurrentNetworkSpeed() {
        DefaultBandwidthMeter meter = this.bandwidthMeter;
        if (meter != null) {
            long bitrate;
            synchronized(meter) {
                bitrate = meter.bitrateEstimate;
            }

            return (float) (bitrate / 1000L);
        } else {
            return 0.0F;
        }
    }

    public final float getCurrentFramePerSecond() {
        return this.fps;
    }

    public final void setShowLoading(boolean show) {
        this.showLoading = show;
    }

    /**
     * Hiding always works, while showing needs setShowLoading(true) as well.
     */
    public final void setLoadingVisible(boolean visible) {
        if (visible && this.showLoading) {
            this.loadingView.setVisibility(View.VISIBLE);
        } else {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Plays a stream on this view, creating the player through prepare when there is none; content
     * must be non-null. The player is stopped and emptied, a media item is built from the URL,
     * optional metadata and a live offset configuration, then turned into an OkHttp-backed source,
     * merged with a single subtitle sample source when a configuration is given. After preparing,
     * it seeks to startPositionSeconds if set, disables subtitles and starts playback.
     */
    public final void play(StreamSource content, String mimeType, MediaItem.SubtitleConfiguration subtitleConfiguration) {
        String title = content.title;
        this.currentUrl = content.getUrl();
        if (this.player == null) {
            this.prepare();
        }

        this.player.stop();
        this.player.clearMediaItems();
        MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
        // Title and artwork are set only when both title and artworkUrl are non-blank; a title on its
        // own is left out.
        if (title != null && !title.trim().isEmpty()) {
            String artworkUrl = content.artworkUrl;
            if (artworkUrl != null && !artworkUrl.trim().isEmpty()) {
                metadataBuilder.title = title;

                try {
                    Uri artworkUri = Uri.parse(content.artworkUrl);
                    metadataBuilder.artworkUri = artworkUri;
                } catch (Exception ignored) {
                }
            }
        }

        MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
        MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder();
        List emptyList = Collections.EMPTY_LIST;
        ImmutableList emptyImmutableList = ImmutableList.of();
        MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.EMPTY;
        String url = content.getUrl();
        Uri uri;
        if (url == null) {
            uri = null;
        } else {
            uri = Uri.parse(url);
        }

        MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
        // Live streams aim for 12 seconds behind the live edge, kept between 5 and 40 seconds.
        liveBuilder.targetOffsetMs = 12000L;
        liveBuilder.minOffsetMs = 5000L;
        liveBuilder.maxOffsetMs = 40000L;
        MediaItem.LiveConfiguration.Builder liveConfigurationBuilder = new MediaItem.LiveConfiguration(liveBuilder).buildUpon();
        MediaMetadata mediaMetadata = new MediaMetadata(metadataBuilder);
        // A blank MIME type becomes null, leaving the format to be inferred from the URI.
        String mime = mimeType != null && !mimeType.trim().isEmpty() ? mimeType : null;
        // Both DRM builders are fresh, so the license URI is null and the check passes; with no
        // scheme the item gets no DRM configuration below.
        Assertions.checkState((Uri) drmBuilder.licenseUri == null || (UUID) drmBuilder.scheme != null);
        MediaItem.LocalConfiguration localConfiguration;
        if (uri != null) {
            localConfiguration = new MediaItem.LocalConfiguration(uri, mime, (UUID) drmBuilder.scheme != null ? new MediaItem.DrmConfiguration(drmBuilder) : null, null, emptyList, null, emptyImmutableList,
                    C.TIME_UNSET);
        } else {
            localConfiguration = null;
        }
        MediaItem mediaItem = new MediaItem("", new MediaItem.ClippingProperties(clippingBuilder), localConfiguration, new MediaItem.LiveConfiguration(liveConfigurationBuilder), mediaMetadata, requestMetadata);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Connect and read timeouts are 5 seconds, and redirects are followed, including those
        // between http and https.
        OkHttpClient.Builder clientBuilder = builder.connectTimeout(5000L, unit).readTimeout(5000L, unit).followRedirects(true).followSslRedirects(true);
        clientBuilder.addInterceptor(new LoggingInterceptor());

        OkHttpDataSource.Factory dataSourceFactory = new OkHttpDataSource.Factory(clientBuilder.build());
        MediaSource mediaSource = new DefaultMediaSourceFactory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(mediaItem);
        if (subtitleConfiguration != null) {
            DefaultSubtitleParserFactory subtitleParserFactory = new DefaultSubtitleParserFactory(17);
            SingleSampleMediaSource subtitleSource = new SingleSampleMediaSource(subtitleConfiguration, dataSourceFactory, subtitleParserFactory);
            // Merging plays the subtitle file alongside the main source as an extra text track of
            // the same item.
            mediaSource = new MergingMediaSource(mediaSource, subtitleSource);
        }

        ExoPlayer currentPlayer = this.player;
        currentPlayer.verifyApplicationThread();
        List mediaSources = Collections.singletonList(mediaSource);
        currentPlayer.verifyApplicationThread();
        currentPlayer.verifyApplicationThread();
        // The source replaces any existing ones with the start index and position unset and the
        // position reset, so playback starts at the default position unless the seek below moves
        // it.
        currentPlayer.setMediaSourcesInternal(mediaSources, C.INDEX_UNSET, C.TIME_UNSET, true);
        this.player.prepare();
        long startSeconds = this.startPositionSeconds;
        if (startSeconds > 0L) {
            ExoPlayer seekPlayer = this.player;
            // Seconds become milliseconds, so a stored 95 seeks to 95,000 ms; the field is then
            // cleared so the next play starts from the default position.
            seekPlayer.seekTo(seekPlayer.getCurrentMediaItemIndex(), startSeconds * 1000L, false);
            this.startPositionSeconds = 0L;
        }
        // Text is turned off on every play, even when a subtitle configuration was just merged in;
        // setSubtitleEnabled(true) has to follow for captions to appear.
        setSubtitleEnabled(false);
        this.player.play();
    }

    public final void setPlaybackSpeed(float speed) {
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setPlaybackSpeed(speed);
        }
    }

    /**
     * Sets renderer index 3's disabled flag and adds or removes the text track type from the
     * disabled types in one parameter update; the track selector must already exist, so prepare
     * has to have run.
     */
    public final void setSubtitleEnabled(boolean enabled) {
        DefaultTrackSelector.Parameters parameters = this.trackSelector.getParameters();
        DefaultTrackSelector.Parameters.Builder parametersBuilder = new DefaultTrackSelector.Parameters.Builder(parameters);
        SparseBooleanArray disabledRenderers = parametersBuilder.rendererDisabledFlags;
        boolean disabled = disabledRenderers.get(3);
        // The flag changes only when it differs from the request, so enabling an already enabled
        // renderer leaves the flags untouched.
        if (disabled != !enabled) {
            if (enabled) {
                disabledRenderers.delete(3);
            } else {
                disabledRenderers.put(3, true);
            }
        }
        Integer trackType = C.TRACK_TYPE_TEXT;
        if (enabled) {
            parametersBuilder.disabledTrackTypes.remove(trackType);
        } else {
            parametersBuilder.disabledTrackTypes.add(trackType);
        }

        DefaultTrackSelector.Parameters newParameters = new DefaultTrackSelector.Parameters(parametersBuilder);
        this.trackSelector.setParameters(newParameters);
    }

    /**
     * Adds a WebVTT subtitle from the track's URI by replaying the current stream with that
     * subtitle merged in. The track needs a URI plus a non-blank label and URL, and a stream must
     * be playing. The resume position is stored in startPositionSeconds before validateAndFetch,
     * so the replay picks up where playback was. The subtitle's language tag is then set as the
     * preferred text language so the selector picks that track.
     */
    public final void setExternalTextTrack(TrackInfo track) {
        if (track.uri != null && track.getLabel() != null && !track.getLabel().trim().isEmpty() && track.url != null && !track.url.trim().isEmpty()) {
            Uri subtitleUri = track.uri;
            MediaItem.SubtitleConfiguration.Builder subtitleBuilder = new MediaItem.SubtitleConfiguration.Builder(subtitleUri);
            subtitleBuilder.mimeType = MimeTypes.normalizeMimeType("text/vtt");
            subtitleBuilder.roleFlags = C.ROLE_FLAG_SUBTITLE;
            subtitleBuilder.selectionFlags = C.SELECTION_FLAG_DEFAULT;
            subtitleBuilder.language = "custom-lang";
            subtitleBuilder.label = track.getLabel();
            MediaItem.SubtitleConfiguration subtitleConfiguration = new MediaItem.SubtitleConfiguration(subtitleBuilder);
            StreamSource current = this.playingContent;
            String streamId = current.streamId;
            String title = current.title;
            String url = current.getUrl();
            StreamSource content = new StreamSource(streamId, title, url);
            long streamProgressInSeconds = this.getStreamProgressInSeconds();
            content.positionSeconds = streamProgressInSeconds;
            this.startPositionSeconds = streamProgressInSeconds;
            this.validateAndFetch(content, subtitleConfiguration);
            TrackSelectionParameters.Builder parametersBuilder = new TrackSelectionParameters.Builder();
            parametersBuilder.setPreferredTextLanguage("custom-lang");
            parametersBuilder.keepDefaults();
            TrackSelectionParameters parameters = parametersBuilder.build();
            this.player.setTrackSelectionParameters(parameters);
        }

    }

    /**
     * Text size is read and written in pixels, so setSubtitleSize(48) followed by
     * getSubtitleSize() gives 48; without a subtitle view the size is 0.
     */
    public final int getSubtitleSize() {
        if (this.subtitleView == null) {
            return 0;
        }

        return (int)this.subtitleView.getTextSize();
    }

    public final void setSubtitleSize(int size) {
        if (this.subtitleView != null) {
            this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * Forces one track by adding a selection override for its group, looked up by the group index
     * buildTrackList recorded. Before adding, every existing override whose group has the same
     * track type is removed, so only one override per type remains: picking audio track 1 in group
     * 2 drops an earlier audio override but keeps video ones. Nothing happens for a null track, a
     * negative group index, no player or no current track groups.
     */
    public final void setTrack(TrackInfo track) {
        if (track != null && track.groupIndex >= 0 && this.player != null) {
            if (this.player.getCurrentTracks().groups.isEmpty()) {
                return;
            }

            if (this.player.getCurrentTracks().groups.isEmpty()) {
                return;
            }

            ExoPlayer currentPlayer = this.player;
            // The cast holds because the player was built with the DefaultTrackSelector from
            // prepare.
            DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) currentPlayer.getTrackSelectionParameters();
            DefaultTrackSelector.Parameters.Builder parametersBuilder = new DefaultTrackSelector.Parameters.Builder(parameters);

            TrackSelectionOverride override = new TrackSelectionOverride(((Tracks.Group)this.player.getCurrentTracks().groups.get(track.groupIndex)).mediaTrackGroup, ImmutableList.of(track.trackIndex));
            TrackGroup trackGroup = override.mediaTrackGroup;
            int trackType = trackGroup.type;
            Iterator iterator = parametersBuilder.overrides.values().iterator();

            while(iterator.hasNext()) {
                TrackSelectionOverride existing = (TrackSelectionOverride)iterator.next();
                if (existing.mediaTrackGroup.type == trackType) {
                    iterator.remove();
                }
            }

            parametersBuilder.overrides.put(trackGroup, override);
            DefaultTrackSelector.Parameters newParameters = new DefaultTrackSelector.Parameters(parametersBuilder);
            currentPlayer.setTrackSelectionParameters(newParameters);
        }
    }

    public final void setStartQuality(int quality) {
        this.startQuality = quality;
    }

    /**
     * Checks a stream URL and starts an asynchronous probe of it. A null or empty URL does nothing
     * at all; a URL that java.net.URL rejects, such as "stream.m3u8" with no protocol, is reported
     * through onError to each non-null listener and stops there. Otherwise listeners get
     * onLoadStart before playingContent is replaced, so they receive the previous content with
     * refreshed position, or null on the first load.
     */
    public final void validateAndFetch(StreamSource streamSource, MediaItem.SubtitleConfiguration subtitleConfig) {
        if (streamSource != null && streamSource.getUrl() != null && !streamSource.getUrl().isEmpty()) {
            try {
                new URL(streamSource.getUrl());
            } catch (Exception e) {
                if (this.listeners != null) {
                    Iterator iterator = this.listeners.iterator();

                    while(iterator.hasNext()) {
                        MediaViewListener listener = (MediaViewListener)iterator.next();
                        if (listener != null) {
                            listener.onError("Invalid URL: " + streamSource.getUrl());
                        }
                    }
                }

                return;
            }

            if (this.listeners != null) {
                Iterator iterator = this.listeners.iterator();

                while(iterator.hasNext()) {
                    MediaViewListener listener = (MediaViewListener)iterator.next();
                    if (listener != null) {
                        listener.onLoadStart(this.getPlayingContent());
                    }
                }
            }

            this.playingContent = streamSource;
            if (this.urlFetcher == null) {
                this.urlFetcher = new UrlFetcher();
            }

            UrlFetcher fetcher = this.urlFetcher;
            String streamUrl = streamSource.getUrl();
            ProbedStreamPlayer onResult = new ProbedStreamPlayer(this, streamSource, subtitleConfig, 10);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            OkHttpClient client = clientBuilder.connectTimeout(10L, unit).readTimeout(10L, unit).followRedirects(true).followSslRedirects(true).build();
            // The request asks only for the first 1024 bytes, bytes 0 to 1023, and sends a fixed
            // User-Agent header.
            Request request = (new Request.Builder()).url(streamUrl).header("User-Agent", "VLC/3.0.20 LibVLC/3.0.20").header("Range", "bytes=0-1023").build();
            // enqueue returns at once and the callback runs on an OkHttp thread, so whatever
            // follows the probe happens later and off this thread.
            client.newCall(request).enqueue(new StreamProbeCallback(fetcher, onResult, 5, false));
        }
    }

    /**
     * Entering full screen walks from this view up to the window's decor view: at each level every
     * sibling on the path is hidden with its old visibility saved, the ancestor's layout is
     * snapshotted, and it is set to match_parent with no margins or padding. Every ancestor must
     * use MarginLayoutParams and the view must sit under an Activity's decor view. Leaving
     * restores visibilities, then ancestors, then this view; a repeated request in the same
     * direction skips the layout work.
     */
    public final void setFullScreen(boolean enabled) {
        if (enabled && !this.fullScreen) {
            this.hiddenViewVisibilities = new HashMap();
            this.parentRestorers = new HashMap();
            // The view's own layout is captured before anything changes, so leaving full screen
            // can put its size and margins back.
            this.selfRestorer = new FullScreenRestorer(this);
            ViewGroup decorView = (ViewGroup) this.getActivity().getWindow().getDecorView();
            ViewGroup group = this;

            do {
                ViewGroup parentView = (ViewGroup)group.getParent();
                for(int childIndex = 0; childIndex < parentView.getChildCount(); ++childIndex) {
                    View child = parentView.getChildAt(childIndex);
                    if (child != this && child != group) {
                        this.hiddenViewVisibilities.put(child, child.getVisibility());
                        child.setVisibility(View.GONE);
                    }
                }

                this.parentRestorers.put(group, new FullScreenRestorer(group));
                ViewGroup.MarginLayoutParams groupParams = (ViewGroup.MarginLayoutParams)group.getLayoutParams();
                groupParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                groupParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                groupParams.setMargins(0, 0, 0, 0);
                groupParams.setMarginStart(0);
                groupParams.setMarginEnd(0);
                group.setLayoutParams(groupParams);
                group.setPadding(0, 0, 0, 0);
                group = (ViewGroup)group.getParent();
            } while(group != decorView);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)this.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            this.setLayoutParams(layoutParams);
            this.fullScreen = true;
        } else if (!enabled && this.fullScreen) {
            // Each saved view gets back its own visibility, so the unordered map's iteration order
            // does not matter.
            for (View view : (Set<View>) this.hiddenViewVisibilities.keySet()) {
                view.setVisibility((Integer) this.hiddenViewVisibilities.get(view));
            }

            for (View view : (Set<View>) this.parentRestorers.keySet()) {
                ((FullScreenRestorer) this.parentRestorers.get(view)).restore(view);
            }

            this.selfRestorer.restore(this);
            this.fullScreen = false;
        }
        // The window's system bars are updated on every call, even when the layout state did not
        // change.
        this.setActivityFullScreen(enabled);

        if (this.listeners != null) {
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                MediaViewListener listener = (MediaViewListener)iterator.next();
                if (listener != null) {
                    // Listeners receive the resulting state, which after a repeated request is the
                    // unchanged one.
                    listener.onFullScreenChanged(this.fullScreen);
                }
            }
        }
    }
}
