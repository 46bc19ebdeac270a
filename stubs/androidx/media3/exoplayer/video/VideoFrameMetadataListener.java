/*
 * Stand-in for the video engine's frame listener (media3 VideoFrameMetadataListener). The engine
 * stand-in calls it once per frame it would have shown, at the video track's frame rate.
 */
package androidx.media3.exoplayer.video;

import android.media.MediaFormat;

import androidx.media3.common.Format;

public interface VideoFrameMetadataListener {
    void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat);
}
