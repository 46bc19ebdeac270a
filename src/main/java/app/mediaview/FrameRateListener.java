/*
 * Counts rendered video frames in one-second windows and publishes each count as the media view's
 * fps, notifying listeners when it differs from the value the view holds.
 */
package app.mediaview;

import android.media.MediaFormat;

import com.calroria.mediaview.MediaView;

import androidx.media3.exoplayer.video.VideoFrameMetadataListener;

import java.util.ArrayList;

import androidx.media3.common.Format;

public final class FrameRateListener implements VideoFrameMetadataListener {
	public long fps;
	public long lastSampleTime;

	public final MediaView mediaView;
	public int framesSinceSample;

	public FrameRateListener(MediaView mediaView) {
		this.mediaView = mediaView;
		framesSinceSample = 0;
		lastSampleTime = 0;
	}

	@Override
	public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
		framesSinceSample++;
		long currentTime = System.currentTimeMillis();
		// The first frame only starts the clock, so no rate is computed until a later frame
		// arrives.
		if (lastSampleTime == 0) {
			lastSampleTime = currentTime;
		} else {
			// Once a second has passed, the frames counted since the last sample become the rate;
			// for example, 30 frames over 1004 ms gives an fps of 30.
			if (currentTime - lastSampleTime >= 1000) {
				fps = framesSinceSample;
				framesSinceSample = 0;
				lastSampleTime = currentTime;
			}

			if (fps != mediaView.fps) {
				mediaView.fps = fps;
				ArrayList<MediaViewListener> listeners = mediaView.listeners;
				if (null != listeners) {
					for (MediaViewListener mediaViewListener : listeners) {
						if (mediaViewListener != null) {
							mediaViewListener.onFpsChanged(mediaView, mediaView.fps);
						}
					}
				}
			}
		}
	}
}
