/*
 * Stand-in for RxJava's Consumer (io.reactivex.functions.Consumer) under the name the app uses
 * (functions.ValueConsumer): one callback that takes a value.
 */
package functions;

public interface ValueConsumer {
    void accept(Object value);
}
