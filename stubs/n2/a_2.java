/*
 * Stand-in for the video engine (media3): EventLogger; the stand-in analytics collector only keeps it.
 */
package n2;

public final class a_2 {
}
