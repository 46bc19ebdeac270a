/*
 * Stand-in for the video engine (media3): DefaultBandwidthMeter. The stand-in transfers no media, so its estimate (bitrateEstimate,
 * bits per second) stays the initial one given for an unknown network (key 0).
 */
package androidx.media3.exoplayer.upstream;

import android.content.Context;

import java.util.Map;

public final class DefaultBandwidthMeter implements BandwidthMeter {
    /** Listener entries. */
    public final BandwidthMeter.EventListener.EventDispatcher eventDispatcher = new BandwidthMeter.EventListener.EventDispatcher();
    public long bitrateEstimate;

    public DefaultBandwidthMeter(Context context, Map<Integer, Long> initialBitrates) {
        Long initial = initialBitrates.get(0);
        this.bitrateEstimate = initial == null ? 0L : initial;
    }
}
