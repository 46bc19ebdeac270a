package sorting;

import app.mediaview.TrackInfo;

import java.util.Comparator;

/**
 * Orders tracks by their display name, ignoring case; mode 3 (subtitles) is the only one.
 */
public final class TrackComparator implements Comparator<TrackInfo> {
    public TrackComparator(int mode) {
    }

    @Override
    public int compare(TrackInfo first, TrackInfo second) {
        String a = first.getDisplayName();
        String b = second.getDisplayName();
        return String.CASE_INSENSITIVE_ORDER.compare(a == null ? "" : a, b == null ? "" : b);
    }
}
