/*
 * Pairs a timestamp with one value whose type depends on how the object is used. Each interface
 * method casts value to the type it expects and passes the timestamp on, to a database row, a
 * session scheduler, a remote callback or an event listener. Only the method that matches the
 * stored value's type can run; the others throw ClassCastException.
 */
package app.dispatch;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;

import c5.ListenerEvent;
import f5.PriorityMapping;
import k7.FrozenList;
import o1.MediaEntry;
import r1.DbFunction;
import v4.TaskQueue;
import x1.EventInfo;
import x1.EventListener;

public final class ContextPersistence implements CallbackWriter, SessionJob, ListenerEvent, DbFunction {
    public final Object value;
    public final long timestamp;

    public ContextPersistence(long timestamp, Object value) {
        this.value = value;
        this.timestamp = timestamp;
    }

    // Stores the next request time for the context, inserting a row when none was updated.
    @Override
    public Object apply(Object database) {
        TaskQueue request = (TaskQueue) this.value;
        SQLiteDatabase db = (SQLiteDatabase) database;
        ContentValues cv = new ContentValues();
        cv.put("next_request_ms", Long.valueOf(this.timestamp));
        // update returns the number of rows it changed. A result below 1 means no row exists yet
        // for this backend and priority, so the key columns are added to the same ContentValues
        // and a row is inserted. The first call for a pair inserts the row, and later calls update
        // it.
        if (db.update("transport_contexts", cv, "backend_name = ? and priority = ?", new String[]{request.backendName, String.valueOf(PriorityMapping.toValue(request.priority))}) < 1) {
            cv.put("backend_name", request.backendName);
            cv.put("priority", Integer.valueOf(PriorityMapping.toValue(request.priority)));
            db.insert("transport_contexts", null, cv);
        }
        return null;
    }

    @Override
    public Object scheduleJob(MediaSessionHost scheduler, ControllerInfo job, int seq) {
        // The single entry is wrapped in a one-element list, and seq is not used.
        return scheduler.replaceItems(job, FrozenList.single((MediaEntry) this.value), 0, this.timestamp);
    }

    @Override
    public void writeTo(RemoteCallback callback, int seq) throws RemoteException {
        SessionWrapperTask request = (SessionWrapperTask) this.value;
        callback.sendUpdate(request.callbackTarget, seq, this.timestamp);
    }

    @Override
    public void invoke(Object listener) {
        EventInfo info = (EventInfo) this.value;
        long time = this.timestamp;
        ((EventListener) listener).onTimedEvent(info, time);
    }

    public ContextPersistence(long timestamp, TaskQueue request) {
        this.timestamp = timestamp;
        this.value = request;
    }
}
