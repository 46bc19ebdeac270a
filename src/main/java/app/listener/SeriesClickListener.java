/*
 * Handles the series detail screen's buttons by action code: 0 opens the seasons screen, 1 opens
 * the trailer, and any other code toggles the series as a favorite. Each reads state the activity
 * filled earlier, series and seriesInfo, and either does nothing or shows a message while that
 * state is missing.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.evroza.app.App;
import com.evroza.app.activity.SeriesSeasonsActivity;
import com.evroza.app.activity.SingleSeriesActivity;
import com.calroria.xtream.api.model.SimpleSeries;
import com.calroria.xtream.api.model.seriesInfo.SeriesInfo;

import java.util.HashMap;

public final class SeriesClickListener implements View.OnClickListener {

    public final int action;
    public final SingleSeriesActivity activity;

    public SeriesClickListener(SingleSeriesActivity activity, int action) {
        this.activity = activity;
        this.action = action;

    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The seasons screen opens only when the activity is active and both series and
                // seriesInfo are loaded; otherwise the click is ignored.
                if (activity.isActive()) {
                    SimpleSeries simpleSeries = activity.series;
                    if (simpleSeries != null) {
                        SeriesInfo seriesInfo = activity.seriesInfo;
                        if (seriesInfo != null) {
                            HashMap episodes = seriesInfo.getEpisodes();
                            // Episodes are handed over through the static savedSeasons field
                            // rather than the intent, and a null episode map becomes an empty one,
                            // so this path never leaves null there.
                            SeriesSeasonsActivity.savedSeasons =
                                    episodes != null ? episodes : new HashMap<>();
                            Intent intent = new Intent(activity, SeriesSeasonsActivity.class);
                            intent.putExtra("SERIES", simpleSeries);
                            activity.startActivity(intent);
                        }
                    }
                }
                break;
            case 1:
                // Every step of the chain is checked for null, and a blank or whitespace-only
                // trailer value counts as no trailer.
                if (activity.seriesInfo != null && activity.seriesInfo.getInfo() != null && activity.seriesInfo.getInfo().getYoutubeTrailer() != null && !activity.seriesInfo.getInfo().getYoutubeTrailer().trim().isEmpty()) {
                    App.instance.openTrailer(activity.seriesInfo.getInfo().getYoutubeTrailer());
                } else {
                    activity.showMessage("No trailer for this item.");
                }
                break;
            default:
                if (activity.series != null) {
                    App.instance.getFavorites().toggleFavorite(activity.series);
                }
                break;

        }
    }
}
