/*
 * Stand-in for the video engine (media3): DefaultTrackSelector: holds the selection parameters; the player re-selects when they are set.
 */
package androidx.media3.exoplayer.trackselection;

import android.content.Context;
import android.util.SparseBooleanArray;

import androidx.media3.common.TrackSelectionParameters;

public final class DefaultTrackSelector {
    private Parameters parameters = new Parameters(new Parameters.Builder());
    /** Set by the player that uses this selector; run after new parameters are set. */
    public Runnable onChange;

    public DefaultTrackSelector(Context context) {
    }

    public Parameters getParameters() {
        return parameters;
    }

    /** Sets the parameters (plain track-selection parameters are taken over as they are). */
    public void setParameters(TrackSelectionParameters newParameters) {
        this.parameters = newParameters instanceof Parameters ? (Parameters) newParameters : new Parameters(new Parameters.Builder(newParameters));
        if (onChange != null) {
            onChange.run();
        }
    }

    /** The selector's parameters; rendererDisabledFlags is kept, the stand-in switches text by the disabled track types. */
    public static final class Parameters extends TrackSelectionParameters {
        public final SparseBooleanArray rendererDisabledFlags;

        public Parameters(Parameters.Builder builder) {
            super(builder);
            this.rendererDisabledFlags = builder.rendererDisabledFlags.clone();
        }

        /** Builds the selector's parameters. */
        public static final class Builder extends TrackSelectionParameters.Builder {
            public final SparseBooleanArray rendererDisabledFlags;

            public Builder() {
                this.rendererDisabledFlags = new SparseBooleanArray();
            }

            public Builder(TrackSelectionParameters parameters) {
                super(parameters);
                this.rendererDisabledFlags = parameters instanceof Parameters ? ((Parameters) parameters).rendererDisabledFlags.clone() : new SparseBooleanArray();
            }
        }
    }
}
