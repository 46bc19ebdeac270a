package callback;

import java.util.List;

/**
 * Receives the favourites of one type once StreamWorker.fetchFavorites has loaded them.
 */
public interface ListResultCallback {
    void onResult(List list);
}
