/*
 * Stand-in for the video engine (media3): Tracks: the current track groups (a, of k1).
 */
package o1;

import k7.n0_2;
import k7.z1_2;

public final class l1_2 {
    public static final l1_2 EMPTY = new l1_2(z1_2.x);

    public final n0_2 a;

    public l1_2(n0_2 groups) {
        this.a = groups;
    }
}
