package player;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import app.mediaview.MediaViewListener;
import app.mediaview.StreamSource;

import base.BaseActivity;

import com.calroria.mediaview.MediaView;
import com.evroza.app.R;

import java.util.List;
import java.util.Objects;

/**
 * The player screen the movie, episode and catch-up players build on. It shows one MediaView over
 * the window, plays the item it is started with (a StreamSource in the CONTENT extra) and steps
 * through the static playlist with playNext and playPrevious. The controls show when a stream is
 * ready; a tap or the select key brings them back.
 * <p>
 * The players override the hooks below under different names. Where several names mean one hook,
 * each name calls the next by default, so whichever one a player overrides is reached.
 */
public abstract class BasePlayerActivity extends BaseActivity implements MediaViewListener {
    /** Intent extra holding the StreamSource to play. */
    public static final String EXTRA_CONTENT = "CONTENT";

    /** The items next and previous step through; null or empty when there is only the current one. */
    public static List<StreamSource> playlist;

    public MediaView mediaView;
    /** Position of the current item in playlist; -1 when not known (it is then found by its id). */
    public int currentIndex = -1;
    private StreamSource current;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        mediaView = findViewById(R.id.mediaView);
        mediaView.setMediaViewListener(this);
        mediaView.setOnClickListener(view -> mediaView.toggleControls());
        current = (StreamSource) getIntent().getSerializableExtra(EXTRA_CONTENT);
        initViews();
        if (isFinishing()) {
            return;
        }
        if (current == null) {
            Toast.makeText(this, "Invalid stream", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        showContent(current);
    }

    @Override
    public void onDestroy() {
        if (mediaView != null) {
            mediaView.release();
        }
        super.onDestroy();
    }

    /** The select key shows hidden controls. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                && mediaView != null && !mediaView.areControlsVisible()) {
            mediaView.showControls();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // ---- the current item and the playlist

    public StreamSource getCurrentStream() {
        return current;
    }

    public StreamSource getCurrentContent() {
        return getCurrentStream();
    }

    public StreamSource getCurrentSource() {
        return getCurrentStream();
    }

    /** Plays the next playlist item, after the last the first. */
    public void playNext() {
        step(1);
    }

    /** Plays the previous playlist item, before the first the last. */
    public void playPrevious() {
        step(-1);
    }

    private void step(int direction) {
        if (playlist == null || playlist.isEmpty()) {
            return;
        }
        int size = playlist.size();
        int index = indexOfCurrent();
        int target = index < 0 ? (direction > 0 ? 0 : size - 1) : (index + direction + size) % size;
        currentIndex = target;
        showContent(playlist.get(target));
    }

    private int indexOfCurrent() {
        if (currentIndex >= 0 && currentIndex < playlist.size() && playlist.get(currentIndex) == current) {
            return currentIndex;
        }
        for (int index = 0; current != null && current.streamId != null && index < playlist.size(); index++) {
            if (Objects.equals(playlist.get(index).streamId, current.streamId)) {
                return index;
            }
        }
        return -1;
    }

    /** Starts the loaded item playing (again, when it was stopped). */
    public void startPlayback() {
        if (mediaView.mediaController != null) {
            mediaView.mediaController.play();
        }
    }

    // ---- hooks

    /** Builds the controls (PlayerVodActivity's name). */
    public void initViews() {
        setupControls();
    }

    public void setupControls() {
    }

    /** Plays content (PlayerVodActivity's name); the players extend it to show what plays. */
    public void showContent(StreamSource content) {
        onMediaChanged(content);
    }

    public void onMediaChanged(StreamSource content) {
        showVodInfo(content);
    }

    /** Makes content the current item and plays it from its saved position. */
    public void showVodInfo(StreamSource content) {
        current = content;
        mediaView.startPositionSeconds = content.positionSeconds;
        mediaView.validateAndFetch(content, null);
    }

    /** The item is ready (PlayerVodActivity's name). */
    public void onPlaybackPrepared() {
        onStreamStarted();
    }

    public void onStreamStarted() {
        startPlayback();
    }

    /** The track lists changed (PlayerVodActivity's name); updates the track labels. */
    @Override
    public void onTrackChanged(MediaView view) {
        onMediaInfoChanged(view);
    }

    public void onMediaInfoChanged(MediaView view) {
        updateTrackLabels(view);
    }

    public void updateTrackLabels(MediaView view) {
        updateTrackInfo(view);
    }

    public void updateTrackInfo(MediaView view) {
    }

    /** A new frame rate (PlayerVodActivity's name). */
    public void onVideoFpsChanged(MediaView view, float fps) {
        onFrameRateChanged(view, fps);
    }

    public void onFrameRateChanged(MediaView view, float fps) {
    }

    /** A new playback speed (PlayerEpisodesActivity's name). */
    public void onSpeedChanged(float speed) {
    }

    /** Playing was switched on or off. */
    public void onPlayStateChanged(MediaView view, boolean playing) {
    }

    /** Saves how far the item was watched; called when another item starts loading. */
    public void saveWatchHistory(StreamSource content) {
    }

    // ---- MediaViewListener

    @Override
    public void onBufferingChanged(boolean buffering) {
    }

    /** Shows the controls (loading a stream hides them) and calls the ready hook. */
    @Override
    public void onStreamReady(MediaView view) {
        mediaView.showControls();
        onPlaybackPrepared();
    }

    @Override
    public void onRenderedFirstFrame(MediaView view) {
        onTrackChanged(view);
    }

    @Override
    public void onFpsChanged(MediaView view, float fps) {
        onVideoFpsChanged(view, fps);
    }

    @Override
    public void onPlaybackSpeedChanged(float speed) {
        onSpeedChanged(speed);
    }

    @Override
    public void onPlayWhenReadyChanged(MediaView view, boolean playWhenReady) {
        onPlayStateChanged(view, playWhenReady);
    }

    @Override
    public void onLoadStart(StreamSource previous) {
        if (previous != null) {
            saveWatchHistory(previous);
        }
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this, message == null ? "Playback error" : message, Toast.LENGTH_LONG).show();
    }
}
