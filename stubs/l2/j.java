/*
 * Stand-in for the video engine (media3): DefaultTrackSelector.Parameters.
 */
package l2;

import android.util.SparseBooleanArray;

import o1.j1_2;

public final class j extends j1_2 {
    public final SparseBooleanArray R;

    public j(i builder) {
        super(builder);
        this.R = builder.R.clone();
    }
}
