/*
 * Stand-in for the video engine (media3 ExoPlayer): PlaybackInfo: the player's state (Player.STATE_*: 1 idle, 2 buffering,
 * 3 ready, 4 ended), period, loading period, offload sleep flag and buffered/current positions (us).
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Player;

public final class PlaybackInfo {
    public int playbackState = Player.STATE_IDLE;
    public Object periodId;
    public Object loadingMediaPeriodId;
    public boolean sleepingForOffload;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;
    public long positionUs;

    PlaybackInfo copy() {
        PlaybackInfo info = new PlaybackInfo();
        info.playbackState = playbackState;
        info.periodId = periodId;
        info.loadingMediaPeriodId = loadingMediaPeriodId;
        info.sleepingForOffload = sleepingForOffload;
        info.bufferedPositionUs = bufferedPositionUs;
        info.totalBufferedDurationUs = totalBufferedDurationUs;
        info.positionUs = positionUs;
        return info;
    }

    /** A copy that is not sleeping for offload. */
    public PlaybackInfo copyWithEstimatedPosition() {
        PlaybackInfo info = copy();
        info.sleepingForOffload = false;
        return info;
    }

    /** A copy with the given loading period. */
    public PlaybackInfo copyWithLoadingMediaPeriodId(Object loadingPeriod) {
        PlaybackInfo info = copy();
        info.loadingMediaPeriodId = loadingPeriod;
        return info;
    }
}
