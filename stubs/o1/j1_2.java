/*
 * Stand-in for the video engine (media3): TrackSelectionParameters.
 */
package o1;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class j1_2 {
    public final Map<e1_2, f1_2> overrides;
    public final Set<Integer> disabledTrackTypes;
    public final String preferredTextLanguage;

    public j1_2(i1_2 builder) {
        this.overrides = Collections.unmodifiableMap(new HashMap<>(builder.H));
        this.disabledTrackTypes = Collections.unmodifiableSet(new HashSet<>(builder.I));
        this.preferredTextLanguage = builder.preferredTextLanguage;
    }
}
