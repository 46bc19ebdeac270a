/*
 * Stand-in for Play Core's internal logger: messages go to android.util.Log under the tag
 * "PlayCore", prefixed with the service name.
 */
package com.google.android.play.core.common;

import android.util.Log;

import java.util.Locale;

public final class PlayLogger {
    public final String tag = "PlayCore";
    private final String prefix;

    public PlayLogger(String service) {
        this.prefix = service + " : ";
    }

    public static void logError(String tag, String format, Object[] args) {
        Log.e(tag, String.format(Locale.US, format, args));
    }

    public void info(String format, Object... args) {
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, prefix + String.format(Locale.US, format, args));
        }
    }

    public void debug(String format, Object... args) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, prefix + String.format(Locale.US, format, args));
        }
    }
}
