/*
 * Stand-in for the video engine's cue group (media3 CueGroup). The engine stand-in decodes no
 * subtitles, so it only ever sends EMPTY_TIME_ZERO (when text goes off or the item changes).
 */
package androidx.media3.common.text;

import com.google.common.collect.ImmutableList;

public final class CueGroup {
    public static final CueGroup EMPTY_TIME_ZERO = new CueGroup(ImmutableList.of());

    /** Cue entries. */
    public final ImmutableList cues;

    public CueGroup(ImmutableList cues) {
        this.cues = cues;
    }
}
