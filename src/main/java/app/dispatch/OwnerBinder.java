/*
 * Binder that only carries one PlaybackStateData reference, exposed as the final service field.
 */
package app.dispatch;

import android.os.Binder;

public final class OwnerBinder extends Binder {
    public final PlaybackStateData service;

    public OwnerBinder(PlaybackStateData playbackStateData) {
        this.service = playbackStateData;
    }
}
