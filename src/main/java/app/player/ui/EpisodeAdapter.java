/*
 * Lists the episodes it was given as rows for a PlayerSeasonBrowserDialog, and each row shows the
 * episode title with the dialog's single poster image. The list passed to the constructor is held
 * by reference and read on every call.
 */
package app.player.ui;

import imageloader.ImageRequest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.dialog.player.PlayerSeasonBrowserDialog;
import com.calroria.xtream.api.model.seriesInfo.Episode;

import java.util.List;

/**
 * Adapter that renders episode items using R.layout.item_player_vod_stream,
 * hiding the favourite indicator and selecting the title view.
 */
public final class EpisodeAdapter extends BaseAdapter {

    public final PlayerSeasonBrowserDialog dialog;
    public final List episodes;

    public EpisodeAdapter(PlayerSeasonBrowserDialog dialog, List episodes) {
        this.dialog = dialog;
        this.episodes = episodes;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return episodes == null ? 0 : episodes.size();
    }

    @Override
    public Object getItem(int position) {
        return episodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayerSeasonBrowserDialog dialog = this.dialog;
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(dialog);
            view = inflater.inflate(R.layout.item_player_vod_stream, parent, false);
        }

        View favoriteIcon = view.findViewById(R.id.imgFavorite);
        // Episode rows never show the favourite marker, and hiding it on each bind also clears it
        // on a recycled row.
        favoriteIcon.setVisibility(View.GONE);

        Episode episode = (Episode) episodes.get(position);

        ImageView poster = (ImageView) view.findViewById(R.id.imgPoster);
        String posterUrl = dialog.posterUrl;
        // The same dialog-wide poster is used for every episode; a null or whitespace-only URL
        // falls back to the default drawable without a load.
        boolean hasPoster = posterUrl != null && !posterUrl.trim().isEmpty();
        if (hasPoster) {
            ImageRequest loader = App.instance.imageLoader()
                    .load(dialog.posterUrl);
            loader.noFade = true;
            // The default poster shows while the image loads and replaces it if the load fails.
            loader.placeholder(R.drawable.default_poster);
            loader.error(R.drawable.default_poster);
            loader.into(poster);
        } else {
            poster.setImageResource(R.drawable.default_poster);
        }

        TextView name = (TextView) view.findViewById(R.id.txtName);
        name.setText(episode.getTitle());
        // Selecting the title lets it scroll when the row layout sets marquee ellipsizing.
        name.setSelected(true);

        return view;
    }
}
