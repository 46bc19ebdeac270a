/*
 * Supplies rows to a PlayerVodBrowserDialog list, either category names or VOD streams, and reads
 * the dialog's categories or vods field on every call instead of holding a copy. Stream rows load
 * a poster for each stream, show a favourite marker looked up by stream id, and flag the stream
 * whose id equals the dialog's vodId as now playing.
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
import com.evroza.app.dialog.player.PlayerVodBrowserDialog;
import com.calroria.xtream.api.model.BaseCategory;
import com.calroria.xtream.api.model.SimpleVodStream;

/**
 * BaseAdapter that renders categories (mode 0) or VOD streams (other modes)
 * inside PlayerVodBrowserDialog.
 */
public final class VodAdapter extends BaseAdapter {
    public final PlayerVodBrowserDialog dialog;
    /**
     * Mode 0 reads dialog.categories as BaseCategory rows. Other modes read dialog.vods as
     * SimpleVodStream rows. Every method switches on this value.
     */
    public final int mode;

    public VodAdapter(PlayerVodBrowserDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        switch (mode) {
            case 0: {
                // A list that is not loaded yet counts as empty.
                if (dialog.categories == null) return 0;
                return dialog.categories.size();
            }
            default: {
                if (dialog.vods == null) return 0;
                return dialog.vods.size();
            }
        }
    }

    @Override
    public Object getItem(int position) {
        switch (mode) {
            case 0: {
                // There is no null check here; only positions below getCount are expected.
                return dialog.categories.get(position);
            }
            default: {
                return dialog.vods.get(position);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        switch (mode) {
            case 0:
                // Positions serve as ids, so they shift if the list changes.
                return position;
            default:
                return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0: {
                PlayerVodBrowserDialog browser = dialog;
                View view = convertView;
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(browser);
                    view = inflater.inflate(R.layout.item_category_2, parent, false);
                }
                TextView name = (TextView) view.findViewById(R.id.txtName);
                // In this mode, the items in categories must be BaseCategory, or the cast throws.
                BaseCategory category = (BaseCategory) browser.categories.get(position);
                name.setText(category.getCategoryName());
                return view;
            }
            default: {
                PlayerVodBrowserDialog browser = dialog;
                View view = convertView;
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(browser);
                    view = inflater.inflate(R.layout.item_player_vod_stream, parent, false);
                }
                // Items in vods must be SimpleVodStream, or the cast throws.
                SimpleVodStream stream = (SimpleVodStream) browser.vods.get(position);

                ImageView poster = (ImageView) view.findViewById(R.id.imgPoster);
                // A null or whitespace-only poster URL skips loading and sets the default
                // drawable, which also replaces an image left on a recycled row.
                boolean hasPoster = stream.getPoster() != null && !stream.getPoster().trim().isEmpty();
                if (hasPoster) {
                    ImageRequest loader = App.instance.imageLoader()
                            .load(stream.getPoster());
                    loader.noFade = true;
                    // The default poster shows while the image loads and if the load fails.
                    loader.placeholder(R.drawable.default_poster);
                    loader.error(R.drawable.default_poster);
                    loader.into(poster);
                } else {
                    poster.setImageResource(R.drawable.default_poster);
                }

                TextView name = (TextView) view.findViewById(R.id.txtName);
                name.setText(stream.getName());
                // Selecting the name lets it scroll when the layout uses marquee ellipsizing.
                name.setSelected(true);

                ImageView favIcon = (ImageView) view.findViewById(R.id.imgFavorite);
                // findViewById gives null when the row has no such view, so this block is skipped
                // for layouts without the marker.
                if (favIcon != null) {
                    int streamId = stream.getId();
                    favIcon.setVisibility(View.GONE);
                    // Favourite state is looked up for the stream id under type "VOD" on every
                    // bind, so a change shows as soon as the row is redrawn.
                    boolean isFav = App.instance.streamWorker().isFavorite(streamId, "VOD");
                    if (isFav) {
                        favIcon.setVisibility(View.VISIBLE);
                    } else {
                        favIcon.setVisibility(View.GONE);
                    }
                }

                ImageView nowPlayingIcon = (ImageView) view.findViewById(R.id.imgNowPlaying);
                if (nowPlayingIcon != null) {
                    int vodId = browser.vodId;
                    // Shown only for the stream being played: with vodId 42, the row with id 42
                    // gets VISIBLE and the row with id 41 gets GONE. Both cases set visibility, so
                    // a recycled row never keeps a stale marker.
                    int visibility = stream.getId() != vodId ? View.GONE : View.VISIBLE;
                    nowPlayingIcon.setVisibility(visibility);
                }

                return view;
            }
        }
    }
}
