/*
 * Stand-in for the video engine's subtitle cue (media3 Cue).
 */
package androidx.media3.common.text;

public final class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
