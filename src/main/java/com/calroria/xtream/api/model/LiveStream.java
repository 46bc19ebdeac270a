package com.calroria.xtream.api.model;

/**
 * A live channel ready to play: the screens wrap list rows in it before playback.
 */
public class LiveStream extends SimpleLiveStream {
    public LiveStream() {
    }

    public LiveStream(SimpleLiveStream stream) {
        super(stream);
    }
}
