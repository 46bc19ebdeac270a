/*
 * Data callback whose target, and the extra value passed with it, depend on kind. Kind 0 is the
 * live-streams screen with a category name, 1 the episode player with a season key, 2 the
 * playlists screen, 3 and 4 a stream list adapter with a series history entry, and 5 the season
 * browser dialog with a season key. Each override switches on kind and ignores kinds it has no
 * branch for. target and extra are cast only when a reply arrives, so they must match the kind
 * given at construction.
 */
package app.listener;

import android.view.View;

import com.evroza.app.activity.LiveStreamsActivity;
import com.evroza.app.activity.PlayerEpisodesActivity;
import com.evroza.app.activity.PlaylistsActivity;
import com.evroza.app.dialog.player.PlayerSeasonBrowserDialog;
import com.calroria.xtream.api.model.seriesInfo.Episode;
import com.calroria.xtream.api.model.seriesInfo.SeriesInfo;
import com.garmenix.lib.api.model.SeriesHistory;

import adapter.StreamListAdapter;
import app.player.ui.EpisodeAdapter;
import callback.DataCallback;

import java.util.List;

public final class MultiTargetCallback extends DataCallback {
    public final Object target;
    public final Object extra;
    public final int kind;

    public MultiTargetCallback(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onFinish() {
        switch (kind) {
            case 0:
                ((LiveStreamsActivity) target).showLoading(false);
                break;
            case 2:
                ((PlaylistsActivity) target).showLoading(false);
                break;
            case 5:
                PlayerSeasonBrowserDialog playerSeasonBrowserDialog = (PlayerSeasonBrowserDialog) target;
                playerSeasonBrowserDialog.setLoading(false);
                break;
        }
    }

    @Override
    public void onError(int code, Throwable error) {
        switch (kind) {
            case 0:
                LiveStreamsActivity activity = (LiveStreamsActivity) target;
                // Kind 0 shows only the error message; kind 2 adds the code, as in "error: (404)
                // Not Found".
                activity.showToast(error.getMessage());
                break;
            case 2:
                PlaylistsActivity playlistsActivity = (PlaylistsActivity) target;
                playlistsActivity.showToast("error: (" + code + ") " + error.getMessage());
                break;
        }
    }

    @Override
    public void onLiveStreams(List list) {
        switch (kind) {
            case 0:
                String categoryName = (String) extra;
                // Each stream goes through an ItemConsumer built from the category name before the
                // list is shown.
                list.forEach(new com.garmenix.lib.api.ItemConsumer(categoryName, 2));
                LiveStreamsActivity.showStreams((LiveStreamsActivity) target, list);
                break;
        }
    }

    @Override
    public void onSeriesInfo(SeriesInfo seriesInfo) {
        switch (kind) {
            case 1:
                PlayerEpisodesActivity activity = (PlayerEpisodesActivity) target;
                // A null info or a missing episode map gives populateEpisodes null. Otherwise it
                // gets the episodes for the season key in extra, which is null too when the map
                // lacks that key.
                if (seriesInfo == null || seriesInfo.getEpisodes() == null) {
                    PlayerEpisodesActivity.populateEpisodes(activity, (List<Episode>) null);
                } else {
                    PlayerEpisodesActivity.populateEpisodes(activity, (List<Episode>) seriesInfo.getEpisodes().get((String) extra));
                }
                break;
            case 3:
                StreamListAdapter adapter = (StreamListAdapter) target;
                // Kinds 3 and 4 do the same thing: they cache the info under the history entry's
                // series id and redraw. A repeated id overwrites the earlier entry.
                adapter.seriesInfos.put(((SeriesHistory) extra).getSeriesId(), seriesInfo);
                adapter.notifyDataSetChanged();
                break;
            case 4:
                StreamListAdapter streamListAdapter = (StreamListAdapter) target;
                streamListAdapter.seriesInfos.put(((SeriesHistory) extra).getSeriesId(), seriesInfo);
                streamListAdapter.notifyDataSetChanged();
                break;
            case 5:
                PlayerSeasonBrowserDialog playerSeasonBrowserDialog = (PlayerSeasonBrowserDialog) target;
                // Stores the full episode map on the dialog, then shows only the season named by
                // extra. A new EpisodeAdapter replaces any earlier one.
                playerSeasonBrowserDialog.episodesBySeason = seriesInfo.getEpisodes();
                List<Episode> list = (List<Episode>) playerSeasonBrowserDialog.episodesBySeason.get((String) extra);
                // Loading also ends here, not only in onFinish.
                playerSeasonBrowserDialog.setLoading(false);
                EpisodeAdapter episodeAdapter = new EpisodeAdapter(playerSeasonBrowserDialog, list);
                playerSeasonBrowserDialog.episodeAdapter = episodeAdapter;
                playerSeasonBrowserDialog.streamList.setAdapter(episodeAdapter);
                playerSeasonBrowserDialog.seasonsButton.setVisibility(View.VISIBLE);
                break;
        }
    }
}
