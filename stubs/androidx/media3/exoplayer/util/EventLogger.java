/*
 * Stand-in for the video engine (media3): EventLogger; the stand-in analytics collector only keeps it.
 */
package androidx.media3.exoplayer.util;

public final class EventLogger {
}
