/*
 * Stand-in for the video engine (media3): WifiLockManager; the stand-in holds no wifi lock, it only keeps
 * the switch.
 */
package androidx.media3.common.util;

public final class WifiLockManager {
    public boolean stayAwake;

    public void setStayAwake(boolean stayAwake) {
        this.stayAwake = stayAwake;
    }
}
