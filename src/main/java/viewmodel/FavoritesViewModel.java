package viewmodel;

import app.streams.StreamWorker;
import base.BaseView;

/**
 * Answer to adding a favourite: on success ResponseHandler announces the change and reloads that
 * type's favourites through streamWorker.
 */
public final class FavoritesViewModel extends BaseView {
    public final StreamWorker streamWorker;

    public FavoritesViewModel(StreamWorker streamWorker) {
        super(0);
        this.streamWorker = streamWorker;
    }
}
