/*
 * Stand-in for the video engine (media3 session): SessionToken; a is the session's player.
 */
package app.dispatch;

import w1.v_2;

public final class n4 {
    public final v_2 a;

    public n4(v_2 player) {
        this.a = player;
    }
}
