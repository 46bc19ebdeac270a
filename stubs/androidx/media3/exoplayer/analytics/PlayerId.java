/*
 * Stand-in for the video engine (media3): PlayerId; UNSET is the unset id, name its name.
 */
package androidx.media3.exoplayer.analytics;

public final class PlayerId {
    public static final PlayerId UNSET = new PlayerId("");

    public final String name;

    public PlayerId(String name) {
        this.name = name;
    }
}
