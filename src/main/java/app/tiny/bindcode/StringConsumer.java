/*
 * Success handler for the clipboard subscription; each string was already acted on upstream, so
 * this only casts it.
 */
package app.tiny.bindcode;

import io.reactivex.functions.Consumer;

public final class StringConsumer<T> implements Consumer {
    public static final StringConsumer INSTANCE = new StringConsumer<>();

    @Override
    public final void accept(Object t) {
        String text = (String) t;
    }
}
