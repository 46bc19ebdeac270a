/*
 * Stand-in for the video engine (media3): TrackSelectionOverride: the group (a) and the track indexes in it to play (b).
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
