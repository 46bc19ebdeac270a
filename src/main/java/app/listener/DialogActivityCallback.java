/*
 * Data callback shared by several player screens, where kind picks both the target type and the
 * replies it handles. Kind 0 is the live-streams EPG panel, 1 the VOD player playlist, 2 the EPG
 * dialog and 3 the season browser dialog. Each override switches on kind and ignores replies meant
 * for other kinds. target is cast whenever a matching reply arrives, so it must be an instance of
 * the class its kind expects, or a ClassCastException follows.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evroza.app.R;
import com.evroza.app.activity.LiveStreamsActivity;
import com.evroza.app.activity.PlayerVodActivity;
import com.evroza.app.dialog.player.EpgDialog;
import com.evroza.app.dialog.player.PlayerSeasonBrowserDialog;
import com.calroria.xtream.api.model.VodStream;
import com.calroria.xtream.api.model.seriesInfo.SeriesInfo;

import app.mediaview.StreamSource;
import callback.DataCallback;
import navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DialogActivityCallback extends DataCallback {
    public final AppCompatActivity target;
    public final int kind;

    public DialogActivityCallback(AppCompatActivity target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onEpgList(List list) {
        switch (kind) {
            case 0:
                LiveStreamsActivity host = (LiveStreamsActivity) target;
                // For an empty list, the no-EPG text is shown and the grid is made INVISIBLE, so
                // it keeps its space. The adapter is also emptied so old programmes do not stay.
                if (list.size() == 0) {
                    host.epgStatusText.setText(host.getString(R.string.no_epg_available));
                    host.epgGrid.setVisibility(View.INVISIBLE);
                    host.epgAdapter.setItems(new ArrayList<>());
                } else {
                    // Reverses the caller's list in place, so the adapter receives it in reversed
                    // order.
                    Collections.reverse(list);
                    host.epgStatusText.setText("");
                    host.epgGrid.setVisibility(View.VISIBLE);
                    host.epgAdapter.setItems(list);
                    // Clears any highlight, then moves the grid to the index in the first value of
                    // findNowPlaying. A negative index, or any exception, leaves the grid where it
                    // is.
                    host.epgAdapter.setSelectedPosition(-1);
                    try {
                        int nowPlayingIndex = (int) host.epgAdapter.findNowPlaying().first;
                        if (nowPlayingIndex >= 0) {
                            host.epgGrid.setSelection(nowPlayingIndex);
                        }
                    } catch (Exception ignored) {
                    }
                    // Controller info is refreshed only while the controller is visible, so what
                    // it shows matches the new EPG.
                    if (host.controllerLayout.getVisibility() == View.VISIBLE) {
                        host.updateControllerInfo();
                    }
                }
                break;
            case 2:
                EpgDialog dialog = (EpgDialog) target;
                // The dialog kind takes the list as given, with no reversal and no empty-list
                // handling.
                dialog.adapter.setItems(list);
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (kind) {
            case 2:
                EpgDialog dialog = (EpgDialog) target;
                // Only kinds 2 and 3 have a loading state to end here; kinds 0 and 1 do nothing.
                dialog.showLoading(false);
                break;
            case 3:
                PlayerSeasonBrowserDialog playerSeasonBrowserDialog = (PlayerSeasonBrowserDialog) target;
                playerSeasonBrowserDialog.setLoading(false);
                break;
        }
    }

    @Override
    public void onSeriesInfo(SeriesInfo seriesInfo) {
        switch (kind) {
            case 3:
                PlayerSeasonBrowserDialog playerSeasonBrowserDialog = (PlayerSeasonBrowserDialog) target;
                // The season browser gets the episode map exactly as SeriesInfo returns it.
                playerSeasonBrowserDialog.showSeasons(seriesInfo.getEpisodes());
                break;
        }
    }

    @Override
    public void onError(int code, Throwable error) {
        switch (kind) {
            case 0:
                LiveStreamsActivity host = (LiveStreamsActivity) target;
                // Only the live panel reacts to errors, reusing the no-EPG text; the grid and
                // adapter are left as they were.
                host.epgStatusText.setText(host.getString(R.string.no_epg_available));
                break;
        }
    }

    @Override
    public void onVodStreams(List streams) {
        switch (kind) {
            case 1:
                PlayerVodActivity host = (PlayerVodActivity) target;
                // Builds one StreamSource per VOD stream, with the id as a string, poster artwork
                // and a CategoryId header. The result goes into the static
                // PlayerVodActivity.playlist.
                if (streams != null && !streams.isEmpty()) {
                    List playlist = new ArrayList<>();
                    for (VodStream vodStream : (List<VodStream>) streams) {
                        StreamSource source = new StreamSource(String.valueOf(vodStream.getId()), vodStream.getName(), vodStream.getUrl());
                        source.artworkUrl = vodStream.getPoster();
                        source.putHeader("CategoryId", vodStream.getCategoryId());
                        playlist.add(source);
                    }
                    PlayerVodActivity.playlist = playlist;
                    // currentIndex is reset to -1 each time a new playlist is installed.
                    host.currentIndex = -1;
                    // Prev and next appear only with two or more streams; one stream leaves the
                    // buttons as they were. Listener kinds 6 and 5 serve next and previous, and a
                    // null or empty result hides both buttons.
                    if (streams.size() > 1) {
                        host.nextButton.setVisibility(View.VISIBLE);
                        host.prevButton.setVisibility(View.VISIBLE);
                        host.nextButton.setOnClickListener(new PlayerVodClickListener(host, 6));
                        host.prevButton.setOnClickListener(new PlayerVodClickListener(host, 5));
                    }
                } else {
                    host.nextButton.setVisibility(View.GONE);
                    host.prevButton.setVisibility(View.GONE);
                }
                break;
        }
    }
}
