/*
 * Stand-in for the video engine (media3): ListenerSet, the listeners of the player or of its
 * analytics collector. A player error sent to it reaches every player listener's onPlayerError.
 */
package androidx.media3.common.util;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet<T> implements Iterable<T> {
    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    /** Adds a listener that is not in the set yet. */
    public void add(T listener) {
        listeners.addIfAbsent(listener);
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    /** The listeners, in the order they were added (a snapshot: the set may change meanwhile). */
    @Override
    public Iterator<T> iterator() {
        return listeners.iterator();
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
