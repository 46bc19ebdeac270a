/*
 * Sends a batch of media entries through a remote callback. Each entry is serialized with true and
 * collected in order into a FrozenList, which is wrapped in a ParcelableList and sent to the
 * request's callback target with the stored flags and time.
 */
package app.dispatch;

import android.os.RemoteException;

import java.util.List;

import k7.FrozenList;
import k7.FrozenListBuilder;
import o1.MediaEntry;
import o1.ParcelableList;

public final class EventBatchWriter implements CallbackWriter {
    public final List items;
    public final long time;
    public final int flags;
    public final SessionWrapperTask request;

    public EventBatchWriter(SessionWrapperTask sessionWrapperTask, List events, int flags, long time) {
        this.request = sessionWrapperTask;
        this.items = events;
        this.flags = flags;
        this.time = time;
    }

    @Override
    public final void writeTo(RemoteCallback callback, int seq) throws RemoteException {
        CallbackTarget target = this.request.callbackTarget;
        FrozenListBuilder builder = FrozenList.newBuilder();
        // Every item must be a MediaEntry, and an empty list sends an empty ParcelableList.
        for (int index = 0; index < this.items.size(); index++) {
            builder.add(((MediaEntry) this.items.get(index)).serialize(true));
        }
        ParcelableList list = new ParcelableList(builder.build());
        int flags = this.flags;
        long time = this.time;
        callback.sendItems(target, seq, list, flags, time);
    }
}
