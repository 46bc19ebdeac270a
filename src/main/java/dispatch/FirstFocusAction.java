package dispatch;

import app.dispatch.TaskDispatcher;

import com.evroza.app.activity.SeriesSeasonsActivity;
import com.evroza.app.activity.SettingsActivity;
import com.evroza.app.activity.SingleMovieActivity;
import com.evroza.app.activity.SingleSeriesActivity;

/**
 * First focus of a screen, posted once its views are filled; mode says which screen owner is.
 * 18: the seasons screen opens its first season and focuses the season grid. 19: the settings
 * screen focuses its section grid. 20 and 21: the movie and series screens focus their watch
 * button.
 */
public final class FirstFocusAction implements Runnable {
    public final int mode;
    public final Object owner;

    public FirstFocusAction(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 18: {
                SeriesSeasonsActivity activity = (SeriesSeasonsActivity) owner;
                // The same handler as a click on the grid's first row.
                new TaskDispatcher(20, activity).onItemClick(activity.seasonsGrid, 0);
                activity.seasonsGrid.requestFocus();
                return;
            }
            case 19:
                ((SettingsActivity) owner).sectionsGrid.requestFocus();
                return;
            case 20:
                ((SingleMovieActivity) owner).watchButton.requestFocus();
                return;
            default:
                ((SingleSeriesActivity) owner).watchButton.requestFocus();
        }
    }
}
