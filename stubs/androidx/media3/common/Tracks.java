/*
 * Stand-in for the video engine (media3): Tracks: the current track groups (of Tracks.Group).
 */
package androidx.media3.common;

import com.google.common.collect.ImmutableList;

public final class Tracks {
    public static final Tracks EMPTY = new Tracks(ImmutableList.of());

    public final ImmutableList groups;

    public Tracks(ImmutableList groups) {
        this.groups = groups;
    }

    /** A track group with its length, support per track (C.FORMAT_HANDLED = 4) and selection per track. */
    public static final class Group {
        public final int length;
        public final TrackGroup mediaTrackGroup;
        public final int[] trackSupport;
        public final boolean[] trackSelected;

        public Group(TrackGroup group, int[] support, boolean[] selected) {
            this.length = group.formats.length;
            this.mediaTrackGroup = group;
            this.trackSupport = support;
            this.trackSelected = selected;
        }
    }
}
