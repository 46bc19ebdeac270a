/*
 * Stand-in for the video engine (media3): AudioBecomingNoisyManager; the stand-in registers no
 * receiver, it only keeps the switch.
 */
package androidx.media3.common.audio;

public final class AudioBecomingNoisyManager {
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
