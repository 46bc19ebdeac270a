/*
 * Stand-in for the video engine (media3): WakeLockManager; the stand-in holds no wake lock, it only keeps
 * the switch.
 */
package androidx.media3.common.util;

public final class WakeLockManager {
    public boolean stayAwake;

    public void setStayAwake(boolean stayAwake) {
        this.stayAwake = stayAwake;
    }
}
