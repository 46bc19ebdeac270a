/*
 * Stand-in for the video engine (media3 ExoPlayer): PlayerMessage: type, payload, isSent; send() delivers it to its target.
 */
package androidx.media3.exoplayer;

public final class PlayerMessage {
    private final ExoPlayer player;
    private final Object target;
    public int type;
    public Object payload;
    public boolean isSent;

    PlayerMessage(ExoPlayer player, Object target) {
        this.player = player;
        this.target = target;
    }

    public PlayerMessage send() {
        isSent = true;
        player.deliver(target, type, payload);
        return this;
    }
}
