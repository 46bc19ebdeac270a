/*
 * Stand-in for the video engine (media3): DefaultAllocator; the stand-in buffers nothing.
 */
package androidx.media3.exoplayer.upstream;

public final class DefaultAllocator {
}
