/*
 * Stand-in for the video engine (media3): DefaultTrackSelector.Parameters.Builder; R holds renderer-disabled flags (kept, the stand-in switches text by the disabled track types).
 */
package l2;

import android.util.SparseBooleanArray;

import androidx.media3.common.TrackSelectionParameters;

public final class i extends TrackSelectionParameters.Builder {
    public final SparseBooleanArray R;

    public i() {
        this.R = new SparseBooleanArray();
    }

    public i(TrackSelectionParameters parameters) {
        super(parameters);
        this.R = parameters instanceof j ? ((j) parameters).R.clone() : new SparseBooleanArray();
    }
}
