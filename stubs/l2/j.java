/*
 * Stand-in for the video engine (media3): DefaultTrackSelector.Parameters.
 */
package l2;

import android.util.SparseBooleanArray;

import androidx.media3.common.TrackSelectionParameters;

public final class j extends TrackSelectionParameters {
    public final SparseBooleanArray R;

    public j(i builder) {
        super(builder);
        this.R = builder.R.clone();
    }
}
