/*
 * Stand-in for the video engine (media3): DefaultTrackSelector: holds the selection parameters; the player re-selects when they are set.
 */
package androidx.media3.exoplayer.trackselection;

import android.content.Context;

import androidx.media3.common.TrackSelectionParameters;

import android.util.SparseBooleanArray;
public final class DefaultTrackSelector {
    private DefaultTrackSelector.Parameters parameters = new DefaultTrackSelector.Parameters(new DefaultTrackSelector.Parameters.Builder());
    /** Set by the player that uses this selector; run after new parameters are set. */
    public Runnable onChange;

    public DefaultTrackSelector(Context context) {
    }

    public DefaultTrackSelector.Parameters getParameters() {
        return parameters;
    }

    /** Sets the parameters (plain track-selection parameters are taken over as they are). */
    public void setParameters(TrackSelectionParameters newParameters) {
        this.parameters = newParameters instanceof DefaultTrackSelector.Parameters ? (DefaultTrackSelector.Parameters) newParameters : new DefaultTrackSelector.Parameters(new DefaultTrackSelector.Parameters.Builder(newParameters));
        if (onChange != null) {
            onChange.run();
        }
    }

    public static final class Parameters extends TrackSelectionParameters {
        public final SparseBooleanArray rendererDisabledFlags;

        public Parameters(DefaultTrackSelector.Parameters.Builder builder) {
            super(builder);
            this.rendererDisabledFlags = builder.rendererDisabledFlags.clone();
        }

        public static final class Builder extends TrackSelectionParameters.Builder {
            public final SparseBooleanArray rendererDisabledFlags;

            public Builder() {
                this.rendererDisabledFlags = new SparseBooleanArray();
            }

            public Builder(TrackSelectionParameters parameters) {
                super(parameters);
                this.rendererDisabledFlags = parameters instanceof DefaultTrackSelector.Parameters ? ((DefaultTrackSelector.Parameters) parameters).rendererDisabledFlags.clone() : new SparseBooleanArray();
            }
        }
    }
}
