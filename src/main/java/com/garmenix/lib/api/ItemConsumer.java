package com.garmenix.lib.api;

import com.calroria.xtream.api.model.SimpleLiveStream;
import com.calroria.xtream.api.model.SimpleSeries;

import java.util.function.Consumer;

/**
 * Writes the name of the category a list was loaded for onto each item: mode 1 for series, mode 2
 * for live streams.
 */
public final class ItemConsumer implements Consumer {
    public final String categoryName;
    public final int mode;

    public ItemConsumer(String categoryName, int mode) {
        this.categoryName = categoryName;
        this.mode = mode;
    }

    @Override
    public void accept(Object item) {
        if (mode == 1) {
            ((SimpleSeries) item).setCategoryName(categoryName);
        } else {
            ((SimpleLiveStream) item).setCategoryName(categoryName);
        }
    }
}
