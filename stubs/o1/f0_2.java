/*
 * Stand-in for the video engine (media3): MediaLibraryInfo; b names the registered modules.
 */
package o1;

public final class f0_2 {
    public static String b = "media3.stand-in";
}
