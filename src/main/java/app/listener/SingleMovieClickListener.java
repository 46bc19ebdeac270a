/*
 * Click handler for the single-movie screen, with the action chosen by kind: 0 plays, 1 opens the
 * trailer, and any other value toggles the favourite. Play runs a SearchQueryTask on the stream
 * repository for the movie's category. AdultCheckCallback is given the stream, the activity and a
 * MoviePlayAction along with that task's result.
 */
package app.listener;

import android.view.View;

import com.evroza.app.App;
import com.evroza.app.activity.SingleMovieActivity;
import com.calroria.xtream.api.model.SimpleVodStream;
import com.calroria.xtream.api.model.vodinfo.VodInfo;

import action.MoviePlayAction;
import handler.AdultCheckCallback;
import iptv.library.StreamRepository;
import iptv.library.SearchQueryTask;

public final class SingleMovieClickListener implements View.OnClickListener {
    public final int kind;
    public final SingleMovieActivity activity;

    public SingleMovieClickListener(SingleMovieActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A fixed 6 is passed to MoviePlayAction as its kind.
        int actionKind = 6;
        switch (kind) {
            case 0:
                SimpleVodStream vodStream = activity.vodStream;
                MoviePlayAction action = new MoviePlayAction(
                        actionKind,
                        activity
                );
                StreamRepository.execute(null, new SearchQueryTask(App.instance.getStreamRepository(), vodStream.getCategoryId(), 6), new AdultCheckCallback(vodStream, activity, action, 21));
                break;
            case 1:
                VodInfo vodInfo = activity.vodInfo;
                // A trailer needs info, a trailer value and non-blank text. For example, "  "
                // trims to empty, counts as missing and shows the toast.
                if (vodInfo == null || vodInfo.getInfo() == null || vodInfo.getInfo().getYoutubeTrailer() == null || vodInfo.getInfo().getYoutubeTrailer().trim().isEmpty()) {
                    activity.showToast("No trailer for this item.");
                } else {
                    App.instance.openTrailer(vodInfo.getInfo().getYoutubeTrailer());
                }
                break;
            default:
                // The whole vodStream is handed over, so the favourites manager decides whether
                // this adds or removes it.
                App.instance.getFavoritesManager().toggleFavorite(activity.vodStream);
        }
    }
}
