/*
 * Stand-in for the video engine (media3): DefaultTrackSelector: holds the selection parameters; the player re-selects when they are set.
 */
package l2;

import android.content.Context;

import androidx.media3.common.TrackSelectionParameters;

public final class q_2 {
    private j parameters = new j(new i());
    /** Set by the player that uses this selector; run after new parameters are set. */
    public Runnable onChange;

    public q_2(Context context) {
    }

    public j f() {
        return parameters;
    }

    /** Sets the parameters (plain track-selection parameters are taken over as they are). */
    public void b(TrackSelectionParameters newParameters) {
        this.parameters = newParameters instanceof j ? (j) newParameters : new j(new i(newParameters));
        if (onChange != null) {
            onChange.run();
        }
    }
}
