/*
 * Stand-in for the video engine (media3): TrackSelectionParameters.Builder: overrides per track group (H), disabled track types (I) and the preferred text language.
 */
package o1;

import java.util.HashMap;
import java.util.HashSet;

public class i1_2 {
    public final HashMap<e1_2, f1_2> H;
    public final HashSet<Integer> I;
    public String preferredTextLanguage;

    public i1_2() {
        this.H = new HashMap<>();
        this.I = new HashSet<>();
    }

    /** Starts from the given parameters. */
    public i1_2(j1_2 parameters) {
        this.H = new HashMap<>(parameters.overrides);
        this.I = new HashSet<>(parameters.disabledTrackTypes);
        this.preferredTextLanguage = parameters.preferredTextLanguage;
    }

    /** Sets the preferred text language: a text track in it is selected. */
    public final i1_2 f(String language) {
        this.preferredTextLanguage = language;
        return this;
    }

    /** A builder step the stand-in needs nothing from. */
    public final i1_2 g() {
        return this;
    }

    public final j1_2 b() {
        return new j1_2(this);
    }
}
