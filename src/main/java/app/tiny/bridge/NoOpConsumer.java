/*
 * Shared Rx consumer that discards every value it receives, for places that need a callback which
 * does nothing.
 */
package app.tiny.bridge;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer<T> implements Consumer<T> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer<Object>();

    @Override
    public void accept(T t) {
    }
}
