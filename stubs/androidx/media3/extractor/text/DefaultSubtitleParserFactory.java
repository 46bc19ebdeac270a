/*
 * Stand-in for the video engine (media3): DefaultSubtitleParserFactory; the stand-in parses no subtitles.
 */
package androidx.media3.extractor.text;

public final class DefaultSubtitleParserFactory {
    public DefaultSubtitleParserFactory(int kind) {
    }
}
