package app;

import com.garmenix.lib.CategoryLoadCompleteReceiver;

import iptv.library.ResultCallback;
import iptv.library.ServerConfig;

import java.util.List;

/**
 * Takes the categories just read from the local store and uploads them for the playlist as its
 * sorted categories; kind 0 is live, 1 VOD, 2 series.
 */
public final class CategoryLoadCallback implements ResultCallback {
    public final CategoryLoadCompleteReceiver receiver;
    public final ServerConfig config;
    public final int kind;

    public CategoryLoadCallback(CategoryLoadCompleteReceiver receiver, ServerConfig config, int kind) {
        this.receiver = receiver;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        String type = kind == 0 ? "LIVE" : kind == 1 ? "VOD" : "SERIES";
        CategoryLoadCompleteReceiver.uploadCategories(receiver, type, config, (List) result);
    }
}
