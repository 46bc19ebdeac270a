/*
 * Bridges an RxJava Consumer to a ResultCallback. Kind 0 passes each value to onResult, and every
 * other kind treats the value as a Throwable and passes it to onError. When the callback is null,
 * the value is dropped.
 */
package iptv.library;

import io.reactivex.functions.Consumer;

public final class CallbackConsumer implements Consumer {
    public final int kind;
    public final ResultCallback callback;

    public CallbackConsumer(ResultCallback resultCallback, int kind) {
        this.kind = kind;
        this.callback = resultCallback;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                ResultCallback callback = this.callback;
                if (callback != null) {
                    callback.onResult(value);
                    return;
                }
                return;
            }
            default: {
                // Any kind but 0 expects a Throwable, so a value of another type throws
                // ClassCastException here.
                Throwable error = (Throwable) value;
                ResultCallback callback = this.callback;
                if (callback != null) {
                    callback.onError(error);
                    return;
                }
                return;
            }
        }
    }
}
