/*
 * Stand-in for the video engine (media3): DefaultSubtitleParserFactory; the stand-in parses no subtitles.
 */
package y7;

public final class b_2 {
    public b_2(int kind) {
    }
}
