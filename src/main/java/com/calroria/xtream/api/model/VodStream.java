package com.calroria.xtream.api.model;

/**
 * A movie ready to open or play: the screens wrap list rows in it.
 */
public class VodStream extends SimpleVodStream {
    public VodStream() {
    }

    public VodStream(SimpleVodStream stream) {
        super(stream);
    }
}
