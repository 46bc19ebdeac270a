/*
 * Stand-in for the video engine (media3): DefaultBandwidthMeter. The stand-in transfers no media, so its estimate (l, bits per second) stays the initial one given for an unknown network (key 0).
 */
package m2;

import android.content.Context;

import java.util.Map;

public final class f_2 implements d_2 {
    /** Listener entries. */
    public final EventDispatcher c = new EventDispatcher();
    public long l;

    public f_2(Context context, Map<Integer, Long> initialBitrates) {
        Long initial = initialBitrates.get(0);
        this.l = initial == null ? 0L : initial;
    }
}
