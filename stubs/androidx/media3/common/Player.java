/*
 * Stand-in for the video engine (media3): Player, here the playback states and the player
 * listener.
 */
package androidx.media3.common;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
}
