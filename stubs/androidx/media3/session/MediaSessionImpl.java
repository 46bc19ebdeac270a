/*
 * Stand-in for the video engine (media3 session): MediaSessionImpl: the session's id, its token and release();
 * mediaMetadataBitmapMaxSize is the artwork size setting (in pixels).
 */
package androidx.media3.session;

import java.util.function.Supplier;

public final class MediaSessionImpl {
    public static final Supplier<Integer> mediaMetadataBitmapMaxSize = () -> 1024;

    public final String sessionId;
    public final SessionToken sessionToken;
    public boolean released;

    MediaSessionImpl(String id, SessionToken token) {
        this.sessionId = id;
        this.sessionToken = token;
    }

    public void release() {
        released = true;
    }
}
