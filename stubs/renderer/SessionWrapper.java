/*
 * Stand-in for the video engine (media3): MediaCodecSelector; the stand-in picks no codec.
 */
package renderer;

public final class SessionWrapper {
}
