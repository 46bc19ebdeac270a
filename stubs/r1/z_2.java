/*
 * Stand-in for the video engine (media3): a helper that listens to the player (a) with its own listener (b) on a handler (f).
 */
package r1;

import w1.v_2;

public final class z_2 {
    public final Object a;
    public final Object b;
    public final Object f;

    public z_2(v_2 player, d0_2 handler) {
        this.a = player;
        this.b = new u_2();
        this.f = handler;
        player.A0((u_2) b);
    }
}
