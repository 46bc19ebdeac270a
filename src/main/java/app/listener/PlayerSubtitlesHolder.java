/*
 * Holds a PlayerSubtitlesActivity and an int kind in final fields set once by the constructor, and
 * has no methods.
 */
package app.listener;

import com.evroza.app.activity.PlayerSubtitlesActivity;

public final class PlayerSubtitlesHolder {
    public final int kind;
    public final PlayerSubtitlesActivity activity;

    public PlayerSubtitlesHolder(PlayerSubtitlesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
