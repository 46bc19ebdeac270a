/*
 * Stand-in for the video engine (media3): RequestMetadata; d is the empty value.
 */
package o1;

public final class a0_2 {
    public static final a0_2 d = new a0_2();
}
