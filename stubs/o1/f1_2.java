/*
 * Stand-in for the video engine (media3): TrackSelectionOverride: the group (a) and the track indexes in it to play (b).
 */
package o1;

import com.google.common.collect.ImmutableList;

public final class f1_2 {
    public final e1_2 a;
    public final ImmutableList b;

    public f1_2(e1_2 group, ImmutableList trackIndices) {
        this.a = group;
        this.b = trackIndices;
    }
}
