/*
 * Routes many unrelated callback interfaces through one class: the constructor fixes a numeric
 * kind and a single payload object, and each method casts that payload to the type it needs. Work
 * is handed to whatever the payload is, for example crash-report writers, a socket or polling
 * request, a media codec, a coordinator layout, a latch or a group of download holders. Only
 * sendReport and onComplete branch on kind, so every other method depends on the instance having
 * been built with the matching payload; a mismatch surfaces as a ClassCastException at call time.
 * setContext is the one method that replaces the payload after construction.
 */
package app.core;

import analytics.EventRules;

import api.ApiService;

import app.crash.signal.TaskUtils;
import app.dispatch.DispatchAction;
import app.dispatch.DispatchCallable;

import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaCodec;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import breadcrumbs.ContextSink;

import cache.CacheUtils;
import cache.MemoryCache;

import callbacks.SimpleCallback;

import codec.CryptoData;

import collect.CollectionFactory;
import collect.FixedList;

import app.listener.CategoryOpenRunnable;
import com.google.android.gms.internal.measurement.o1_2;

import coroutines.CoroutineContinuation;

import crash.CrashContext;
import crash.CrashLogger;
import crash.LogWriteTask;
import crash.PreferenceWriter;
import crash.TaskAwaiter;
import crash.UncaughtExceptionTask;

import datastore.FlowSource;
import datastore.FlowStore;

import delivery.DefaultTransportFactory;

import download.DownloadHolder;
import download.DownloadMap;
import download.RetryPolicy;

import events.EventHandler;
import events.EventReceiver;

import flows.TransformBlock;

import functions.SuspendBlock;

import holders.SourceHolder;

import inject.LazyProvider;

import insets.InsetsImpl;
import insets.SeriesLoadAction;
import insets.ViewCompatHelper;
import insets.WindowInsetsWrapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import layout.ChildLayoutParams;

import loader.Loader;
import loader.LoaderCallback;
import loader.TrackGroupList;

import locks.LockHolder;

import media.session.SessionFactory;
import media.session.SessionSource;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import packets.Packet;

import playback.TrackInfo;

import reports.ReportSource;

import sessions.SessionEvent;

import settings.ReportSettings;

import socket.PollingRequest;
import socket.SocketTransport;

import streams.DataFlow;

import tasks.CancelListener;
import tasks.ControllerManager;
import tasks.FailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.OnSuccessListener;

import text.TextViewHelper;

import trackgroups.TrackGroupEntry;

import transport.EventPriority;
import transport.EventTransportFactory;
import transport.PayloadEncoding;
import transport.TransportEvent;

import ui.ListFragment;

import workers.SerialWorker;

import wrappers.WriterHolder;

public final class DownloadTracker implements FlowSource, ApiService, ContextSink, EventHandler, EventReceiver, SeriesLoadAction, LoaderCallback, OnSuccessListener, FailureListener, CancelListener, ReportSource, SuccessContinuation, Callback, LockHolder {
    public static volatile DownloadTracker instance;
    /**
     * Fixed at construction; sendReport treats 19 specially and onComplete treats 13 specially,
     * and every other value falls to their default branches.
     */
    public final int kind;
    /**
     * Untyped on purpose of dispatch: each method casts it to its own expected type, and
     * setContext may swap it later, which is why it is not final.
     */
    public Object payload;

    /**
     * Kind 5 owns a MemoryCache whose byte limit is derived from the device's per-app memory
     * class.
     */
    public DownloadTracker(Context context) {
        this.kind = 5;
        StringBuilder builder = CacheUtils.builder;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // one seventh of the memory class in bytes; 0x100000 is the large-heap flag
        int maxSize = (int) (((context.getApplicationInfo().flags & 0x100000) != 0 ? activityManager.getLargeMemoryClass()
                : activityManager.getMemoryClass()) * 1048576L / 7L);
        // For example a memory class of 192 gives 192 * 1048576 / 7 = 28760941 bytes; the long
        // multiplication keeps large memory classes from overflowing int before the division.
        this.payload = new MemoryCache(maxSize);
    }

    public DownloadTracker(EditText editText) {
        this.kind = 24;
        this.payload = new CategoryOpenRunnable(editText);
    }

    public DownloadTracker(TextView textView) {
        this.kind = 25;
        this.payload = new TextViewHelper(textView);
    }

    /**
     * The task becomes the payload, and the kind-19 branch of sendReport reads its writer.
     */
    public DownloadTracker(UncaughtExceptionTask task, String str) {
        this.kind = 19;
        this.payload = task;
    }

    /**
     * Leaves payload null, which logEvent tolerates by dropping events until setContext supplies a
     * context.
     */
    public DownloadTracker(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Chooses a default payload by kind; any kind not listed gets an empty HashSet. Kind 14's
     * latch has a count of one, so a single onComplete, onFailed or onCanceled releases every
     * waiter.
     */
    public DownloadTracker(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.payload = CollectionFactory.create();
                return;
            case 9:
                this.payload = new RetryPolicy(5, 1.0f, false);
                return;
            case 11:
                this.payload = new SparseArray();
                return;
            case 12:
                // A kind-12 tracker wraps a kind-15 tracker, which in turn holds a Task.
                this.payload = new DownloadTracker(15);
                return;
            case 14:
                this.payload = new CountDownLatch(1);
                return;
            case 15:
                this.payload = new Task();
                return;
            default:
                this.payload = new HashSet();
                return;
        }
    }

    /**
     * For name "x" and a bundle holding a=1 this yields a JSON object with name "x" and parameters
     * {"a":1}; org.json does not keep key order, and put throws JSONException for non-finite
     * numbers, which callers must handle.
     */
    public static String buildEventJson(String string, Bundle bundle) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String str : bundle.keySet()) {
            parameters.put(str, bundle.get(str));
        }
        event.put("name", string);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public Task sendReport(Object obj) {
        switch (this.kind) {
            case 19:
                ReportSettings settings = (ReportSettings) obj;
                UncaughtExceptionTask task = (UncaughtExceptionTask) this.payload;
                PreferenceWriter preferenceWriter = task.writer;
                if (settings == null) {
                    return TaskUtils.forResult(null);
                }
                // Kind 19 returns a task that completes only when both the pending-report send and
                // the report upload have finished.
                return TaskUtils.whenAll((List) Arrays.asList(new Task[]{PreferenceWriter.sendPending(preferenceWriter), preferenceWriter.reports.send(null, preferenceWriter.workers.worker)}));

            default:
                ReportSettings reportSettings = (ReportSettings) obj;
                WriterHolder writerHolder = (WriterHolder) this.payload;
                if (reportSettings == null) {
                    return TaskUtils.forResult(null);
                }
                PreferenceWriter preferenceWriter2 = (PreferenceWriter) writerHolder.writer;
                // The default branch starts both sends without waiting for them, completes the
                // writer's pending task and returns at once.
                PreferenceWriter.sendPending(preferenceWriter2);
                preferenceWriter2.reports.send(null, preferenceWriter2.workers.worker);
                preferenceWriter2.pendingTask.setResult(null);
                return TaskUtils.forResult(null);
            }
        }

    /**
     * The transport factory is obtained lazily from the payload; events are encoded as JSON,
     * converted by the kind-15 DispatchAction that wraps this tracker, and scheduled at default
     * priority.
     */
    public void sendSessionEvent(SessionEvent sessionEvent) {
        EventTransportFactory transportFactory = (EventTransportFactory) ((LazyProvider) this.payload).get();
        PayloadEncoding encoding = new PayloadEncoding("json");
        DispatchAction transformer = new DispatchAction(15, this);
        ((DefaultTransportFactory) transportFactory).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer).schedule(new TransportEvent(sessionEvent, EventPriority.DEFAULT), new SimpleCallback(28));
    }

    /**
     * Runs once per holder that finishes preparing; any call that brings the pending count to zero
     * or below builds the combined track list.
     */
    public void buildTracks() {
        DownloadMap downloadMap = (DownloadMap) this.payload;
        // continue only once every holder has finished preparing
        if (--downloadMap.pendingCount > 0) {
            return;
        }
        DownloadHolder[] holders = downloadMap.holders;
        int total = 0;
        // First pass sizes the array: holders with 2 and 3 track groups give 5 entries.
        for (DownloadHolder holder : holders) {
            holder.assertPrepared();
            total += holder.trackGroups.length;
        }
        TrackGroupEntry[] entries = new TrackGroupEntry[total];
        DownloadHolder[] preparedHolders = downloadMap.holders;
        int index = 0;
        // Second pass copies in holder order, so in that example the first holder fills slots 0 to
        // 1 and the second fills 2 to 4.
        for (DownloadHolder holder : preparedHolders) {
            holder.assertPrepared();
            int length = holder.trackGroups.length;
            int i = 0;
            while (i < length) {
                holder.assertPrepared();
                entries[index] = holder.trackGroups.get(i);
                i++;
                index++;
            }
        }
        // Stored before the callback fires so onPrepared can read the combined list.
        downloadMap.trackGroups = new TrackGroupList(entries);
        downloadMap.callback.onPrepared(downloadMap);
    }

    @Override
    public void flush() {
    }

    /**
     * Holding the writer's monitor serializes concurrent crashes, and awaiting the queued task
     * blocks the crashing thread until the crash has been handled; any failure while waiting is
     * swallowed so the handler still returns.
     */
    public void handleUncaughtException(ListFragment listFragment, Thread thread, Throwable th) {
        PreferenceWriter preferenceWriter = (PreferenceWriter) this.payload;
        synchronized (preferenceWriter) {
            Objects.toString(th);
            thread.getName();
            Log.isLoggable("FirebaseCrashlytics", 3);
            long currentTimeMillis = System.currentTimeMillis();
            SerialWorker worker = preferenceWriter.workers.worker;
            UncaughtExceptionTask task = new UncaughtExceptionTask(preferenceWriter, currentTimeMillis, th, thread, listFragment);
            Task pendingTask;
            synchronized (worker.lock) {
                // Chaining onto the current tail under the worker lock makes this task run after
                // everything already queued, and storing it as the new tail puts later work behind
                // it.
                pendingTask = worker.tail = worker.tail.chain(worker.executor, new DispatchCallable(13, task));
            }
            try {
                TaskAwaiter.await(pendingTask);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The timing methods below return fixed values that ignore their arguments, except
     * getLastValue, which passes second through.
     */
    @Override
    public long adjustTiming(long first, long second) {
        return 0L;
    }

    @Override
    public Object collectFlow(SuspendBlock block, CoroutineContinuation continuation) {
        return ((FlowStore) this.payload).collect(new TransformBlock(block, null, 0), continuation);
    }

    @Override
    public long getDefaultTimeout(long first, long second) {
        // Returns one above Long.MIN_VALUE whatever the arguments.
        return -9223372036854775807L;
    }

    @Override
    public long getDelayUs() {
        return 0L;
    }

    @Override
    public long getLastValue(long first, long second) {
        return second;
    }

    @Override
    public DataFlow getMetadata() {
        return ((FlowStore) this.payload).data;
    }

    @Override
    public long getMinValue(long first, long second) {
        return 0L;
    }

    @Override
    public long getOffset(long value) {
        return 0L;
    }

    @Override
    public long getRate(long first, long second) {
        return 1L;
    }

    @Override
    public Object getSource() {
        return ((SourceHolder) this.payload).source;
    }

    @Override
    public long getSpeed(long value) {
        return 1L;
    }

    @Override
    public TrackInfo getTrack(long position) {
        // The position is ignored; every position maps to the same TrackInfo payload.
        return (TrackInfo) this.payload;
    }

    /**
     * A transport still in state 1 moves to state 2, becomes writable and emits open before the
     * packet is handled, so listeners always see open first. A close packet moves it to state 3,
     * emits close and returns false; any other packet is re-emitted and returns true. For example,
     * a close arriving in state 1 emits open then close and leaves state 3.
     */
    public boolean handleSocketPacket(Packet packet) {
        SocketTransport socketTransport = (SocketTransport) this.payload;
        if (socketTransport.readyState == 1) {
            socketTransport.readyState = 2;
            socketTransport.writable = true;
            socketTransport.emit("open", new Object[0]);
        }
        if (!"close".equals(packet.type)) {
            socketTransport.emit("packet", packet);
            return true;
        }
        socketTransport.readyState = 3;
        socketTransport.emit("close", new Object[0]);
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Without a context the event is dropped; a JSONException from serializing the bundle also
     * drops it silently.
     */
    @Override
    public void logEvent(String str, Bundle bundle) {
        CrashContext crashContext = (CrashContext) this.payload;
        if (crashContext != null) {
            try {
                String message = "$A$:".concat(buildEventJson(str, bundle));
                CrashLogger logger = crashContext.logger;
                // The timestamp is relative to the logger's start: started at 1000 ms and logged
                // at 1500 ms gives 500.
                long currentTimeMillis = System.currentTimeMillis() - logger.startTime;
                // Submitting to the serial worker keeps the write off the caller's thread and in
                // submission order.
                logger.workers.worker.submit(new LogWriteTask(logger, currentTimeMillis, message, 0));
            } catch (JSONException ignored) {
            }
        }
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        InsetsImpl insetsImpl = insets.impl;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.payload;
        // Work happens only when the insets differ from the last ones seen, so repeated identical
        // dispatches do not trigger a relayout.
        if (!Objects.equals(coordinatorLayout.mLastInsets, insets)) {
            coordinatorLayout.mLastInsets = insets;
            boolean willNotDraw = true;
            boolean hasTopInset = insets.getTopInset() > 0;
            // A positive top inset turns on the status-bar background, and drawing stays enabled
            // while either that or a view background exists so onDraw still runs.
            coordinatorLayout.mDrawStatusBarBackground = hasTopInset;
            if (hasTopInset || coordinatorLayout.getBackground() != null) {
                willNotDraw = false;
            }
            coordinatorLayout.setWillNotDraw(willNotDraw);
            if (!insetsImpl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap viewMap = ViewCompatHelper.viewMap;
                    if (childAt.getFitsSystemWindows() && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null && insetsImpl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        // The insets are returned unchanged to the caller.
        return insets;
    }

    @Override
    public void onComplete(Object obj) {
        switch (this.kind) {
            case 13:
                ((ControllerManager) ((DownloadTracker) payload).payload).controller.release();
                break;
            default:
                ((CountDownLatch) payload).countDown();
                break;
        }
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onFailed(Exception exc) {
        ((CountDownLatch) payload).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) payload).countDown();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ((PollingRequest) payload).emit("error", e);
    }

    @Override
    public void onProcessed(Loader loader) {
        DownloadHolder downloadHolder = (DownloadHolder) loader;
        DownloadMap downloadMap = (DownloadMap) payload;
        downloadMap.callback.onContinueLoading(downloadMap);
    }

    @Override
    public void onResponse(Call call, Response response) {
        PollingRequest pollingRequest = (PollingRequest) payload;
        pollingRequest.response = response;
        pollingRequest.emit("responseHeaders", response.headers().toMultimap());

        try {
            if (response.isSuccessful()) {
                PollingRequest.handleBody(pollingRequest);
                return;
            }
            pollingRequest.emit("error", new IOException(Integer.toString(response.code())));
        } finally {
            response.close();
        }
    }

    @Override
    public void queueBuffer(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) payload).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public void queueSecureBuffer(int index, CryptoData cryptoInfo, long presentationTimeUs, int flags) {
        ((MediaCodec) payload).queueSecureInputBuffer(index, 0, cryptoInfo.frameworkInfo, presentationTimeUs, flags);
    }

    @Override
    public void setContext(CrashContext crashContext) {
        payload = crashContext;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    @Override
    public void setParameters2(Bundle bundle) {
        ((MediaCodec) payload).setParameters(bundle);
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void sendAppEvent(Bundle bundle) {
        SessionFactory sessionFactory = (SessionFactory) ((SessionSource) payload);
        // Throws NullPointerException here if the payload is null, before any event work begins.
        sessionFactory.getClass();
        // Nothing is sent when the origin or the event name is on the exclusion lists.
        if (!EventRules.excludedOrigins.contains("clx")) {
            boolean shouldMark = false;
            if (!EventRules.excludedEvents.contains("_ae")) {
                FixedList excludedParams = EventRules.excludedParams;
                int count = excludedParams.count;
                // Any excluded parameter key present in the bundle cancels sending; if the list
                // holds 2 keys and the bundle has neither, i reaches 2 and the event is marked.
                int i = 0;
                while (true) {
                    if (i >= count) {
                        shouldMark = true;
                        break;
                    } else if (bundle.containsKey((String) excludedParams.get(i))) {
                        break;
                    } else {
                        i++;
                    }
                }
            }
            if (shouldMark) {
                // The marker parameter is added to the caller's bundle itself before it is posted
                // to the client.
                bundle.putLong("_r", 1L);
                com.google.android.gms.internal.measurement.h1_2 client = (com.google.android.gms.internal.measurement.h1_2) sessionFactory.eventBus.client;
                client.b(new o1_2(client, "clx", "_ae", bundle, true));
            }
        }
    }

    @Override
    public void start() {
    }

    /**
     * The caller supplies the payload directly and must pass an object matching what the methods
     * for this kind cast it to.
     */
    public DownloadTracker(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }
}
