package viewmodel;

import app.streams.StreamWorker;
import base.BaseView;

/**
 * Answer to removing a favourite of one type (LIVE, VOD or SERIES): on success the favourites of
 * that type are loaded again, which announces them to the screens.
 */
public final class FavoriteRemovalViewModel extends BaseView {
    public final StreamWorker streamWorker;
    public final String type;

    /** index (0 live, 1 movies, 2 series) only repeats what type says. */
    public FavoriteRemovalViewModel(StreamWorker streamWorker, String type, int index) {
        super(0);
        this.streamWorker = streamWorker;
        this.type = type;
    }

    public void refresh() {
        streamWorker.fetchFavorites(type, null);
    }
}
