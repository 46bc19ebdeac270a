/*
 * Stand-in for the video engine (media3): Renderer, here the message type that sets a video
 * renderer's frame listener.
 */
package androidx.media3.exoplayer;

public interface Renderer {
    /** A message whose payload is the renderer's VideoFrameMetadataListener. */
    int MSG_SET_VIDEO_FRAME_METADATA_LISTENER = 7;
}
