/*
 * Stand-in for the video engine's subtitle cue (media3 Cue).
 */
package subtitles;

public final class SubtitleLine {
    public final CharSequence text;

    public SubtitleLine(CharSequence text) {
        this.text = text;
    }
}
