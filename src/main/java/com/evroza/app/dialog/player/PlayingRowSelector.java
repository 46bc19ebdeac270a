package com.evroza.app.dialog.player;

import android.widget.Adapter;
import android.widget.ListView;

import com.calroria.xtream.api.model.IBaseStream;
import com.calroria.xtream.api.model.seriesInfo.Episode;

/**
 * Posted by the player's browser panels once a list has loaded: focuses the list and selects the
 * row of what is playing (25: the channel, 26: the episode or its season, 27: the movie), or the
 * first row when it is not in the list.
 */
public final class PlayingRowSelector implements Runnable {
    public final int mode;
    public final Object owner;

    public PlayingRowSelector(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        ListView list;
        String current;
        switch (mode) {
            case 25: {
                PlayerChannelBrowserDialog dialog = (PlayerChannelBrowserDialog) owner;
                list = dialog.streamList;
                current = String.valueOf(dialog.channelId);
                break;
            }
            case 26: {
                PlayerSeasonBrowserDialog dialog = (PlayerSeasonBrowserDialog) owner;
                list = dialog.streamList;
                current = list.getAdapter() == dialog.episodeAdapter ? dialog.currentEpisodeId : dialog.season;
                break;
            }
            default: {
                PlayerVodBrowserDialog dialog = (PlayerVodBrowserDialog) owner;
                list = dialog.streamList;
                current = String.valueOf(dialog.vodId);
                break;
            }
        }
        Adapter adapter = list.getAdapter();
        if (adapter == null) {
            return;
        }
        int row = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            String id = item instanceof IBaseStream ? String.valueOf(((IBaseStream) item).getId())
                    : item instanceof Episode ? ((Episode) item).getId() : String.valueOf(item);
            if (id != null && id.equals(current)) {
                row = i;
                break;
            }
        }
        list.requestFocus();
        list.setSelection(row);
    }
}
