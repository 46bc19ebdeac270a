/*
 * Turns player callbacks into updates on the media view and into calls to its registered
 * listeners, skipping null entries. The callbacks share state through the view: the player, the
 * listener list, the handler that drives the position ticker, the retry latch, the content and URL
 * now playing, and the video track list. An error either resumes a live stream, retries a URL of
 * the current content through view.play, or is reported through onError. A ready stream clears the
 * retry state and may apply the starting quality.
 */
package app.mediaview;

import android.os.Handler;
import android.view.View;

import com.calroria.mediaview.MediaView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import com.google.common.collect.ImmutableList;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import androidx.media3.common.Tracks;

import androidx.media3.common.text.CueGroup;
import androidx.media3.common.text.Cue;

import androidx.media3.exoplayer.ExoPlayer;

public final class MediaViewPlayerListener implements Player.Listener {
	public final MediaView view;
	/**
	 * Last speed seen; because it starts at 0, the first parameters callback with a non-zero speed
	 * notifies listeners.
	 */
	public float playbackSpeed;

	public MediaViewPlayerListener(MediaView mediaView) {
		this.view = mediaView;
		playbackSpeed = 0;
	}

	@Override
	public void onPlaybackStateChanged(int playbackState) {
		ExoPlayer player = view.player;
		if (player != null) {
			if (playbackState == Player.STATE_READY && player.isCurrentMediaItemLive()) {
				// jump back to the default position when a live stream lags more than 45 seconds
				long position = view.player.getCurrentPosition();
				long duration = view.player.getDuration();
				// Example: a duration of 120000 ms and a position of 60000 ms leave playback 60000
				// ms behind, which is over 45000, so it seeks; an unset duration never seeks.
				if (duration != C.TIME_UNSET && ((duration - position) > 45000)) {
					view.player.seekToDefaultPosition();
				}
			}
		}
	}

	@Override
	public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
		float speed = playbackParameters.speed;
		if (speed != playbackSpeed) {
			ArrayList<MediaViewListener> listeners = view.listeners;
			if (null != listeners) {
				for (MediaViewListener mediaViewListener : listeners) {
					if (mediaViewListener != null) {
						mediaViewListener.onPlaybackSpeedChanged(speed);
					}
				}
			}
		}
		playbackSpeed = speed;
	}

	@Override
	public void onPlayWhenReadyChanged(boolean playWhenReady) {
		view.updatePlayPauseButtons();
		if (playWhenReady) {
			view.setLoadingVisible(false);
			// A new Handler bound to the calling thread's looper posts the position ticker, which
			// starts the progress updates.
			view.mainHandler = new Handler();
			view.mainHandler.post(view.positionTicker);
		} else if (view.player.getPlaybackState() == Player.STATE_BUFFERING) {
			view.setLoadingVisible(true);
			ArrayList<MediaViewListener> listeners = view.listeners;
			if (null != listeners) {
				for (MediaViewListener mediaViewListener : listeners) {
				}
			}
		} else {
			// Paused and not buffering: all pending callbacks, the ticker among them, are removed
			// and the handler is dropped.
			if (view.mainHandler != null) {
				view.mainHandler.removeCallbacksAndMessages(null);
			}
			view.mainHandler = null;
		}
		ArrayList<MediaViewListener> listeners = view.listeners;
		if (null != listeners) {
			for (MediaViewListener mediaViewListener : listeners) {
				if (mediaViewListener != null) {
					mediaViewListener.onPlayWhenReadyChanged(view, playWhenReady);
				}
			}
		}
	}

	@Override
	public void onVideoSizeChanged(VideoSize videoSize) {
		view.videoHeight = videoSize.height;

		view.videoWidth = videoSize.width;
		ArrayList<MediaViewListener> listeners = view.listeners;
		if (null != listeners) {
			for (MediaViewListener mediaViewListener : listeners) {
				if (mediaViewListener != null) {
					mediaViewListener.onVideoSizeChanged(view, view.videoHeight);
				}
			}
		}
	}

	@Override
	public void onPlayerError(PlaybackException error) {
		Throwable cause = error.getCause();
		cause.printStackTrace();

		// Without a player or content there is nothing to retry, so listeners get a fixed message
		// and handling stops.
		if (view.player == null || view.playingContent == null) {
			ArrayList<MediaViewListener> listeners = view.listeners;
			if (null != listeners) {
				for (MediaViewListener mediaViewListener : listeners) {
					if (mediaViewListener != null) {
						mediaViewListener.onError("invalid stream");
					}
				}
			}
			return;
		}

		// Falling behind the live window is recovered in place by seeking to the default position
		// and preparing again; no error is reported.
		if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
			view.player.seekToDefaultPosition();
			view.player.prepare();
		} else {
			if (view.retryLatch == null) {
				// A latch created here starts at 0, and countDown on 0 leaves it at 0, so a fresh
				// error takes the next-URL path; a latch whose count is still above zero retries
				// the same URL.
				view.retryLatch = new CountDownLatch(0);
			}
			view.retryLatch.countDown();

			int targetLinkIndex = -1;
			// Any exception while choosing the URL leaves the index at -1, which reports the
			// error.
			try {
				// Example: with URLs [a, b, c] and b playing, the index is 1; since 3 > 2, index 2
				// (c) is tried. With c playing no URL is left and the error is reported. A URL
				// missing from the list gives -1, so the first URL is tried.
				int currentUrlIndex = view.playingContent.getUrls().indexOf(view.currentUrl);
				long count = view.retryLatch.getCount();
				if (count <= 0) {
					if (view.playingContent.getUrls().size() > currentUrlIndex + 1) {
						targetLinkIndex = currentUrlIndex + 1;

						view.retryLatch = new CountDownLatch(0);
					}
				} else {
					targetLinkIndex = currentUrlIndex;
				}
			} catch (Exception ignored) {
			}

			if (targetLinkIndex >= 0) {
				StreamSource current = view.playingContent;
				// The retry source has just the chosen URL, title and artwork URL; headers are not
				// carried over.
				view.play(new StreamSource("", current.title, current.getUrls().get(targetLinkIndex), view.playingContent.artworkUrl), null, null);
			} else {
				String message = cause.getMessage();
				ArrayList<MediaViewListener> listeners = view.listeners;
				if (null != listeners) {
					for (MediaViewListener mediaViewListener : listeners) {
						if (mediaViewListener != null) {
							mediaViewListener.onError(message);
						}
					}
				}
			}
		}
	}

	@Override
	public void onRenderedFirstFrame() {
		ArrayList<MediaViewListener> listeners = view.listeners;
		if (null != listeners) {
			for (MediaViewListener mediaViewListener : listeners) {
				if (mediaViewListener != null) {
					mediaViewListener.onRenderedFirstFrame(view);
				}
			}
		}
	}

	@Override
	public void onTracksChanged(Tracks tracks) {
		ImmutableList trackGroups = tracks.groups;
		boolean hasVideo = false;
		// Scanning stops at the first video group; when there is none, as with audio-only or empty
		// tracks, the empty view is shown.
		for (int i = 0; i < trackGroups.size(); i++) {
			Tracks.Group currentGroup = (Tracks.Group) trackGroups.get(i);
			int trackType = currentGroup.mediaTrackGroup.type;
			if (trackType == C.TRACK_TYPE_VIDEO) {
				hasVideo = true;
				break;
			}
		}
		if (hasVideo) {
			view.emptyView.setVisibility(View.GONE);
		} else {
			view.emptyView.setVisibility(View.VISIBLE);
		}

		// Track lists are rebuilt before listeners are told, so onTrackChanged already sees the
		// new lists.
		MediaViewBase.buildTrackList(view, tracks);

		ArrayList<MediaViewListener> listeners = view.listeners;
		if (null != listeners) {
			for (MediaViewListener mediaViewListener : listeners) {
				if (mediaViewListener != null) {
					mediaViewListener.onTrackChanged(view);
				}
			}
		}
	}

	@Override
	public void onStreamReady() {
		view.retryLatch = null;
		view.refreshDuration();
		if (view.startQuality > 0) {
			List<TrackInfo> trackInfoList = view.videoTracks;
			if (trackInfoList != null) {
				// The seed TrackInfo("") is replaced by the first track. Names compare by the height
				// they begin with, so mode 1 keeps the highest track and mode 2 the lowest; with no
				// tracks the placeholder is passed to setTrack, which ignores it.
				TrackInfo bestOne = new TrackInfo("");
				for (TrackInfo trackInfo : trackInfoList) {
					switch (view.startQuality) {
						case 1:
							// Example, mode 1 with tracks 720p, 1080p and 480p that each have a
							// group index of 0 or more: 720p replaces the seed, 1080p is higher
							// and replaces it, 480p is not, so 1080p is set.
							if (bestOne.groupIndex < 0 || height(trackInfo) > height(bestOne)) {
								bestOne = trackInfo;
							}
							break;
						case 2:
							if (bestOne.groupIndex < 0 || height(trackInfo) < height(bestOne)) {
								bestOne = trackInfo;
							}
							break;
					}
				}

				view.setTrack(bestOne);
			}
		}

		ArrayList<MediaViewListener> listeners = view.listeners;
		if (null != listeners) {
			for (MediaViewListener mediaViewListener : listeners) {
				if (mediaViewListener != null) {
					mediaViewListener.onStreamReady(view);
				}
			}
		}
	}

	/** The number a track's name begins with (the video height buildTrackList puts there), or 0. */
	private static int height(TrackInfo track) {
		String name = track.getDisplayName();
		int end = 0;
		// At most 9 digits are read, so parseInt cannot overflow; "1080p" gives 1080 and "N/A"
		// gives 0.
		while (end < name.length() && end < 9 && name.charAt(end) >= '0' && name.charAt(end) <= '9') {
			end++;
		}
		return end == 0 ? 0 : Integer.parseInt(name.substring(0, end));
	}

	@Override
	public void onCuesChanged(CueGroup cues) {
		ImmutableList lines = cues.cues;
		// An empty cue group clears the subtitle; otherwise only the first cue's text is shown,
		// and a cue without text leaves the previous text in place.
		if (lines.isEmpty()) {
			view.subtitleView.setText("");
			return;
		}
		if (((Cue) lines.get(0)).text != null) {
			view.subtitleView.setText(((Cue) lines.get(0)).text.toString());
		}
	}
}
