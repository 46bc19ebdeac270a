/*
 * Stand-in for the video engine (media3): TrackSelectionOverride: the group and the indexes of the tracks in it
 * to play.
 */
package androidx.media3.common;

import com.google.common.collect.ImmutableList;

public final class TrackSelectionOverride {
    public final TrackGroup mediaTrackGroup;
    public final ImmutableList trackIndices;

    public TrackSelectionOverride(TrackGroup group, ImmutableList trackIndices) {
        this.mediaTrackGroup = group;
        this.trackIndices = trackIndices;
    }
}
