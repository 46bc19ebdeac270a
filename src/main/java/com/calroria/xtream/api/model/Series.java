package com.calroria.xtream.api.model;

/**
 * A series ready to open: the screens wrap list rows in it.
 */
public class Series extends SimpleSeries {
    public Series() {
    }

    public Series(SimpleSeries series) {
        super(series);
    }
}
