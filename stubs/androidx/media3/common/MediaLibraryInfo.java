/*
 * Stand-in for the video engine (media3): MediaLibraryInfo; registeredModules names the registered modules.
 */
package androidx.media3.common;

public final class MediaLibraryInfo {
    public static String registeredModules = "media3.stand-in";
}
