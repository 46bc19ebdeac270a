package app.listener;

import com.evroza.app.activity.PlayerSubtitlesActivity;

/**
 * Holds an activity and an int value and has no behaviour of its own.
 */
public final class PlayerSubtitlesHolder {
    public final int value;
    public final PlayerSubtitlesActivity activity;

    public PlayerSubtitlesHolder(PlayerSubtitlesActivity activity, int i) {
        this.value = i;
        this.activity = activity;
    }
}
