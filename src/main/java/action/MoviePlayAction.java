package action;

import app.mediaview.StreamSource;

import com.calroria.xtream.api.model.SimpleVodStream;
import com.evroza.app.activity.PlayerVodActivity;
import com.evroza.app.activity.SingleMovieActivity;

import navigation.ActivityNavigator;

import player.BasePlayerActivity;

import java.util.ArrayList;

/**
 * Plays the movie of a movie screen (mode 6, the only one) in the movie player: from where it was
 * left when the screen offers to resume (a minute or more watched), else from the start. The movie
 * is the first item of the player's playlist, whose category the player then loads for next and
 * previous.
 */
public final class MoviePlayAction implements Runnable {
    /** Watched seconds below this start the movie over, as the screen's "watch now" says. */
    public static final long MIN_RESUME_SECONDS = 60;

    public final int mode;
    public final SingleMovieActivity activity;

    public MoviePlayAction(int mode, SingleMovieActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        SimpleVodStream movie = activity.vodStream;
        StreamSource content = new StreamSource(String.valueOf(movie.getStreamId()), movie.getName(), movie.getUrl(), movie.getPoster());
        content.putHeader("CategoryId", movie.getCategoryId());
        if (activity.history != null && activity.history.getWatchedSeconds() >= MIN_RESUME_SECONDS) {
            content.positionSeconds = activity.history.getWatchedSeconds();
        }
        ArrayList<StreamSource> playlist = new ArrayList<>();
        playlist.add(content);
        BasePlayerActivity.playlist = playlist;
        ActivityNavigator.openPlayer(activity, PlayerVodActivity.class, content, false);
    }
}
