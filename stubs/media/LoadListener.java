/*
 * Stand-in for the video engine's track format (media3 Format) as the frame listener names it. The
 * format itself, with its fields, is o1.p_2.
 */
package media;

public abstract class LoadListener {
}
