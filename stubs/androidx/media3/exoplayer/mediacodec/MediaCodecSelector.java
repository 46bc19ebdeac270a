/*
 * Stand-in for the video engine (media3): MediaCodecSelector; the stand-in picks no codec.
 */
package androidx.media3.exoplayer.mediacodec;

public final class MediaCodecSelector {
}
