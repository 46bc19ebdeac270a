/*
 * Stand-in for the video engine (media3): TrackSelectionParameters: overrides per track group,
 * disabled track types and the preferred text language.
 */
package androidx.media3.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TrackSelectionParameters {
    public final Map<TrackGroup, TrackSelectionOverride> overrides;
    public final Set<Integer> disabledTrackTypes;
    public final String preferredTextLanguage;

    public TrackSelectionParameters(Builder builder) {
        this.overrides = Collections.unmodifiableMap(new HashMap<>(builder.overrides));
        this.disabledTrackTypes = Collections.unmodifiableSet(new HashSet<>(builder.disabledTrackTypes));
        this.preferredTextLanguage = builder.preferredTextLanguage;
    }

    /** Builds the parameters; the builder of the stand-in holds them in open fields. */
    public static class Builder {
        public final HashMap<TrackGroup, TrackSelectionOverride> overrides;
        public final HashSet<Integer> disabledTrackTypes;
        public String preferredTextLanguage;

        public Builder() {
            this.overrides = new HashMap<>();
            this.disabledTrackTypes = new HashSet<>();
        }

        /** Starts from the given parameters. */
        public Builder(TrackSelectionParameters parameters) {
            this.overrides = new HashMap<>(parameters.overrides);
            this.disabledTrackTypes = new HashSet<>(parameters.disabledTrackTypes);
            this.preferredTextLanguage = parameters.preferredTextLanguage;
        }

        /** Sets the preferred text language: a text track in it is selected. */
        public final Builder setPreferredTextLanguage(String language) {
            this.preferredTextLanguage = language;
            return this;
        }

        /** A builder step that keeps the values as they are; the stand-in needs nothing from it. */
        public final Builder keepDefaults() {
            return this;
        }

        public final TrackSelectionParameters build() {
            return new TrackSelectionParameters(this);
        }
    }
}
