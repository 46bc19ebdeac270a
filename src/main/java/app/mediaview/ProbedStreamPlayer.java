package app.mediaview;


import java.util.function.Consumer;

import androidx.media3.common.MediaItem;

/**
 * Plays a probed stream (the only kind constructed is 10): takes the probe's mime type and starts
 * the source, with its side-loaded subtitle if any, on the media view.
 */
public final class ProbedStreamPlayer implements Consumer<String> {
    public final MediaViewBase view;
    public final StreamSource source;
    public final MediaItem.SubtitleConfiguration subtitleConfiguration;
    public final int kind;

    public ProbedStreamPlayer(MediaViewBase view, StreamSource source, MediaItem.SubtitleConfiguration subtitleConfiguration, int kind) {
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
