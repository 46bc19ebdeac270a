package app.mediaview;


import java.util.function.Consumer;

import o1.d0_2;

/**
 * Plays a probed stream (the only kind constructed is 10): takes the probe's mime type and starts
 * the source, with its side-loaded subtitle if any, on the media view.
 */
public final class ProbedStreamPlayer implements Consumer<String> {
    public final MediaViewBase view;
    public final StreamSource source;
    public final d0_2 subtitleConfiguration;
    public final int kind;

    public ProbedStreamPlayer(MediaViewBase view, StreamSource source, d0_2 subtitleConfiguration, int kind) {
        this.view = view;
        this.source = source;
        this.subtitleConfiguration = subtitleConfiguration;
        this.kind = kind;
    }

    @Override
    public void accept(String mimeType) {
        view.play(source, mimeType, subtitleConfiguration);
    }
}
