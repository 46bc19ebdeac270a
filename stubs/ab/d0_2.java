/*
 * Stand-in for the video engine (media3): DefaultAllocator; the stand-in buffers nothing.
 */
package ab;

public final class d0_2 {
}
