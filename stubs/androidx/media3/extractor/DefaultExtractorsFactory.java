/*
 * Stand-in for the video engine (media3): DefaultExtractorsFactory; the stand-in extracts nothing.
 */
package androidx.media3.extractor;

public final class DefaultExtractorsFactory {
}
