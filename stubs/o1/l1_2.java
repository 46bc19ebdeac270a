/*
 * Stand-in for the video engine (media3): Tracks: the current track groups (a, of k1).
 */
package o1;

import com.google.common.collect.ImmutableList;

public final class l1_2 {
    public static final l1_2 EMPTY = new l1_2(ImmutableList.of());

    public final ImmutableList a;

    public l1_2(ImmutableList groups) {
        this.a = groups;
    }
}
