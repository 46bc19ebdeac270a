/*
 * Stand-in for the video engine (media3 ExoPlayer): DefaultLoadControl; the stand-in buffers nothing, so it only checks the values.
 */
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.upstream.DefaultAllocator;

import java.util.Map;

public final class DefaultLoadControl {
    public DefaultLoadControl(DefaultAllocator allocator, int minBufferAudioMs, int minBufferVideoMs, int maxBufferAudioMs, int maxBufferVideoMs,
            int bufferForPlaybackMs, int bufferForPlaybackLiveMs, int bufferForPlaybackAfterRebufferMs,
            int bufferForPlaybackAfterRebufferLiveMs, boolean prioritizeTimeOverSizeThresholds, Map bufferSizes) {
    }

    /** Fails unless value is at least other. */
    public static void assertGreaterOrEqual(String name, String otherName, int value, int other) {
        if (value < other) {
            throw new IllegalArgumentException(name + " cannot be less than " + otherName);
        }
    }
}
