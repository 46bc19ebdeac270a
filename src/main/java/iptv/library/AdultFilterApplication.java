package iptv.library;

import android.app.Application;
import android.os.Handler;

import app.streams.SeriesLoadAction;

import settings.AppPreferences;

public abstract class AdultFilterApplication extends Application {
    public static final String[] ADULT_KEYWORDS = {"adult", "xxx", "x x x", "x-rated", "x rated", "erotic", "porn", "+18", "18+", "18 plus", "mature", "hot", "redlight", "red light", "playboy", "penthouse", "hustler", "brazzers", "reality kings", "vivid", "nightshow", "night show", "sex", "blue film", "spice", "erotik", "erótico", "nsfw", "nude", "naked", "xnxx", "pornhub", "xvideos", "onlyfans"};
    public static final String[] ALLOWED_KEYWORDS = {"hotstar"};
    public AppPreferences prefs;

    /**
     * Case-insensitive substring test after trimming; null or blank names are never adult. "Photo
     * Channel" counts as adult through "hot", while "Hotstar Movies" is cleared first.
     */
    public static boolean isAdultContent(String name) {
        String lowerName;
        if (name == null || (lowerName = name.toLowerCase().trim()).isEmpty()) {
            return false;
        }
        String[] allowedKeywords = ALLOWED_KEYWORDS;
        // Only the first allowed keyword is consulted.
        String allowed = allowedKeywords[0].toLowerCase();
        // Allowed names win over keyword matches such as "hot".
        if (lowerName.contains(allowed)) {
            return false;
        }
        String[] adultKeywords = ADULT_KEYWORDS;
        for (String keyword : adultKeywords) {
            String lowerCase = keyword.toLowerCase();
            if (lowerName.contains(lowerCase)) {
                return true;
            }
        }
        return false;
    }

    public final void scheduleDelayed() {
        // A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
        // that has one.
        Handler handler = new Handler();
        handler.postDelayed(new SeriesLoadAction(7, this), 1000L);
    }
}
