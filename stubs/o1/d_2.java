/*
 * Stand-in for the video engine (media3): AudioAttributes (usage, content type, flags); the stand-in plays no sound.
 */
package o1;

public final class d_2 {
    public final int usage;
    public final int contentType;

    public d_2(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior,
            boolean handleAudioFocus, boolean handleAudioBecomingNoisy) {
        this.usage = usage;
        this.contentType = contentType;
    }
}
