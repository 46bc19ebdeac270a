/*
 * Stand-in for the video engine (media3): AudioAttributes (usage, content type, flags); the stand-in plays no sound.
 */
package androidx.media3.common;

public final class AudioAttributes {
    public final int usage;
    public final int contentType;

    public AudioAttributes(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior,
            boolean handleAudioFocus, boolean handleAudioBecomingNoisy) {
        this.usage = usage;
        this.contentType = contentType;
    }
}
