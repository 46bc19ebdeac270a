/*
 * Caches the name, duration and progress views of one episode row.
 */
package adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

public final class EpisodeViewHolder {
    public TextView nameText;

    public TextView durationText;

    public ProgressBar progressBar;
}
