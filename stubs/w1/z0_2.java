/*
 * Stand-in for the video engine (media3 ExoPlayer): PlayerMessage: c type, d payload, f sent; b() sends it to its target.
 */
package w1;

public final class z0_2 {
    private final v_2 player;
    private final Object target;
    public int c;
    public Object d;
    public boolean f;

    z0_2(v_2 player, Object target) {
        this.player = player;
        this.target = target;
    }

    public z0_2 b() {
        f = true;
        player.deliver(target, c, d);
        return this;
    }
}
