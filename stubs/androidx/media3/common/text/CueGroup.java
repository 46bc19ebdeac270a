/*
 * Stand-in for the video engine's cue group (media3 CueGroup). The engine stand-in decodes no
 * subtitles, so it only ever sends EMPTY (when text goes off or the item changes).
 */
package androidx.media3.common.text;

import com.google.common.collect.ImmutableList;

public final class CueGroup {
    public static final CueGroup EMPTY_TIME_ZERO = new CueGroup(ImmutableList.of());

    /** SubtitleLine entries. */
    public final ImmutableList cues;

    public CueGroup(ImmutableList lines) {
        this.cues = lines;
    }
}
