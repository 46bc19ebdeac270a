package callback;

import app.mediaview.StreamSource;

import com.evroza.app.activity.PlayerEpisodesActivity;
import com.evroza.app.activity.SeriesSeasonsActivity;

import navigation.ActivityNavigator;

/**
 * Plays an episode picked on the seasons screen (mode 18, the only one): the episode player gets
 * the screen's series, which it builds its episode list from, and starts with the episode.
 */
public final class EpisodePlayRunnable implements Runnable {
    public final SeriesSeasonsActivity activity;
    public final StreamSource episode;

    public EpisodePlayRunnable(SeriesSeasonsActivity activity, int mode, StreamSource episode) {
        this.activity = activity;
        this.episode = episode;
    }

    @Override
    public void run() {
        PlayerEpisodesActivity.currentSeries = activity.series;
        ActivityNavigator.openPlayer(activity, PlayerEpisodesActivity.class, episode, true);
    }
}
