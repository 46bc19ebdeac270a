/*
 * Stand-in for the video engine's cue group (media3 CueGroup). The engine stand-in decodes no
 * subtitles, so it only ever sends EMPTY (when text goes off or the item changes).
 */
package subtitles;

import com.google.common.collect.ImmutableList;

public final class PlayerDefaults {
    public static final PlayerDefaults EMPTY = new PlayerDefaults(ImmutableList.of());

    /** SubtitleLine entries. */
    public final ImmutableList lines;

    public PlayerDefaults(ImmutableList lines) {
        this.lines = lines;
    }
}
