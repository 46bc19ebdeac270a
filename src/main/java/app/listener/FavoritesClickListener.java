/*
 * Loads one favorites category on click, with the type code choosing both the category and the
 * result handler. Type 0 loads VOD into a FavoritesResultCallback of type 2, type 1 loads SERIES
 * into a FavoritesListResultCallback, and any other value loads LIVE into a ListResultDispatcher
 * of type 0.
 */
package app.listener;

import android.view.View;

import com.evroza.app.App;
import com.evroza.app.activity.FavoritesActivity;

public final class FavoritesClickListener implements View.OnClickListener {

    public final int type;
    public final FavoritesActivity activity;
    public FavoritesClickListener(FavoritesActivity activity, int type) {
        this.activity = activity;
        this.type = type;

    }

    @Override
    public final void onClick(View view) {


        switch (type){

            case 0:
                App.instance.getFavorites().loadFavorites("VOD", new FavoritesResultCallback(activity, 2));
                break;

            case  1:
                App.instance.getFavorites().loadFavorites("SERIES", new FavoritesListResultCallback(activity));
                break;

            default:
                App.instance.getFavorites().loadFavorites("LIVE",    new ListResultDispatcher(activity, 0));
                break;
        }
    }


}
