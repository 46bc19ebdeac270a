/*
 * Receives a result; errors are ignored unless onError is overridden.
 */
package iptv.library;

public interface ResultCallback {
    void onResult(Object result);

    default void onError(Throwable t) {
    }
}
