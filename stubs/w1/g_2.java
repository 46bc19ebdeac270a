/*
 * Stand-in for the video engine (media3 ExoPlayer): DefaultLoadControl; the stand-in buffers nothing, so it only checks the values.
 */
package w1;

import java.util.Map;

public final class g_2 {
    public g_2(ab.d0_2 allocator, int minBufferAudioMs, int minBufferVideoMs, int maxBufferAudioMs, int maxBufferVideoMs,
            int bufferForPlaybackMs, int bufferForPlaybackLiveMs, int bufferForPlaybackAfterRebufferMs,
            int bufferForPlaybackAfterRebufferLiveMs, boolean prioritizeTimeOverSizeThresholds, Map bufferSizes) {
    }

    /** Fails unless value is at least other. */
    public static void a(String name, String otherName, int value, int other) {
        if (value < other) {
            throw new IllegalArgumentException(name + " cannot be less than " + otherName);
        }
    }
}
