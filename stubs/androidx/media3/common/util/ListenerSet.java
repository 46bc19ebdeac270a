/*
 * Stand-in for the video engine (media3): ListenerSet, the listeners of the player or of its
 * analytics collector. A player error sent to it reaches every player listener's onPlayerError.
 */
package androidx.media3.common.util;

import java.util.concurrent.CopyOnWriteArrayList;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

public final class ListenerSet<T> {
    public final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public void add(T listener) {
        listeners.add(listener);
    }

    /** Sends an event; a player error reaches every player listener's onPlayerError. */
    public void sendEvent(int eventFlag, Object event) {
        if (event instanceof PlaybackException) {
            for (T listener : listeners) {
                if (listener instanceof Player.Listener) {
                    ((Player.Listener) listener).onPlayerError((PlaybackException) event);
                }
            }
        }
    }

    /** Releases the set: no listener hears anything after this. */
    public void release() {
        listeners.clear();
    }
}
