/*
 * Stand-in for the video engine (media3): DefaultExtractorsFactory; the stand-in extracts nothing.
 */
package q2;

public final class l_2 {
}
