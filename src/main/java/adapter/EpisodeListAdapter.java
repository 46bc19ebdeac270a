/*
 * List adapter for series episodes. Each row shows the title from the episode's info map, or a
 * numbered fallback name, plus the duration. A watch-progress bar appears when the episode's
 * number is a key in episodeHistories. getView reads the info fields and swallows any errors, then
 * leaves the text binding to bindEpisode. Rows are recycled through an EpisodeViewHolder kept in
 * the view tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.calroria.xtream.api.model.seriesInfo.Episode;
import com.garmenix.lib.api.model.EpisodeHistory;

import java.util.ArrayList;
import java.util.HashMap;

public final class EpisodeListAdapter extends SortedAdapter {
    /**
     * Read once per adapter from a string resource through App.instance, which must already exist
     * when the adapter is built; getView replaces {episodeNum} in it, and text without that token
     * is used unchanged.
     */
    public final String episodeFormat = App.instance.getString(R.string.episode_);
    /**
     * Maps the values returned by getEpisodeNum() to EpisodeHistory. A null map or a missing key
     * hides the progress bar. It is assigned from outside, so rows reflect a new map only when
     * they are next drawn.
     */
    public HashMap episodeHistories;

    public EpisodeListAdapter(Context context, ArrayList list) {
        super(context, list);
    }

    /**
     * A null, empty or whitespace-only title falls back to fallbackName, so a title of "  " shows
     * the numbered name. A blank duration clears the text, which stops a recycled row from keeping
     * the previous episode's duration.
     */
    public static void bindEpisode(EpisodeViewHolder holder, String title, String fallbackName, String duration) {
        try {
            if (title == null || title.trim().isEmpty()) {
                holder.nameText.setText(fallbackName);
            } else {
                holder.nameText.setText(title);
            }
        } catch (Exception ignored) {
            holder.nameText.setText(fallbackName);
        }
        try {
            if (duration == null || duration.trim().isEmpty()) {
                holder.durationText.setText("");
            } else {
                holder.durationText.setText(duration);
            }
        } catch (Exception ignored) {
            holder.durationText.setText("");
        }
    }

    /**
     * Position doubles as the row id.
     */
    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row;
        EpisodeViewHolder holder;
        Episode episode = (Episode) this.filteredItems.get(position);
        String episodeNum = episode.getEpisodeNum().toString();
        // For example, a format "Episode {episodeNum}" with episode number 7 gives "Episode 7".
        String fallbackName = this.episodeFormat.replace("{episodeNum}", episodeNum);
        if (convertView == null) {
            row =
                LayoutInflater.from(getContext())
                    .inflate(R.layout.item_episode_2, parent, false);
            holder = new EpisodeViewHolder();
            holder.nameText = row.findViewById(R.id.txtName);
            holder.durationText = row.findViewById(R.id.txtDuration);
            row.findViewById(R.id.lblReplay);
            holder.progressBar = row.findViewById(R.id.watchingProgress);
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (EpisodeViewHolder) convertView.getTag();
        }
        String duration = "";
        String title = "";
        // A null info map or a missing key makes toString() throw; the exception is swallowed,
        // title stays empty and bindEpisode then uses the fallback name.
        try {
            title =
                episode.getInfo().get("title").toString();
        } catch (Exception ignored) {
        }
        try {
            duration =
                episode.getInfo().get("duration").toString();
        } catch (Exception ignored) {
        }
        try {
            bindEpisode(holder, title, fallbackName, duration);
        } catch (Exception ignored) {
        }
        if (this.episodeHistories != null
                && this.episodeHistories.containsKey(episode.getEpisodeNum())) {
            EpisodeHistory episodeHistory =
                (EpisodeHistory) this.episodeHistories.get(episode.getEpisodeNum());
            ProgressBar progressBar = holder.progressBar;
            progressBar.setVisibility(View.VISIBLE);
            // Max is the episode length and progress the watched seconds, so 2400 total and 600
            // watched fills a quarter of the bar; the else branch hides the bar so a recycled row
            // shows no stale progress.
            progressBar.setMax(episodeHistory.getEpisodeTotalSeconds().intValue());
            progressBar.setProgress(episodeHistory.getEpisodeWatchedSeconds().intValue());
        } else {
            holder.progressBar.setVisibility(View.INVISIBLE);
        }
        return row;
    }
}
