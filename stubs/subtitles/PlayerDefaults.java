/*
 * Stand-in for the video engine's cue group (media3 CueGroup). The engine stand-in decodes no
 * subtitles, so it only ever sends EMPTY (when text goes off or the item changes).
 */
package subtitles;

import k7.n0_2;
import k7.z1_2;

public final class PlayerDefaults {
    public static final PlayerDefaults EMPTY = new PlayerDefaults(z1_2.x);

    /** SubtitleLine entries. */
    public final n0_2 lines;

    public PlayerDefaults(n0_2 lines) {
        this.lines = lines;
    }
}
