/*
 * Stand-in for the video engine (media3): DefaultTrackSelector.Parameters.Builder; R holds renderer-disabled flags (kept, the stand-in switches text by the disabled track types).
 */
package l2;

import android.util.SparseBooleanArray;

import o1.i1_2;
import o1.j1_2;

public final class i extends i1_2 {
    public final SparseBooleanArray R;

    public i() {
        this.R = new SparseBooleanArray();
    }

    public i(j1_2 parameters) {
        super(parameters);
        this.R = parameters instanceof j ? ((j) parameters).R.clone() : new SparseBooleanArray();
    }
}
