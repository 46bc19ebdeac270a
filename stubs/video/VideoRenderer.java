/*
 * Stand-in for the video engine (media3): MediaCodecVideoRenderer: the video renderer. It decodes nothing; the player calls frameListener for each frame it would show.
 */
package video;

import frames.VideoFrameListener;

public final class VideoRenderer {
    public boolean fallbackEnabled;
    public VideoFrameListener frameListener;
}
