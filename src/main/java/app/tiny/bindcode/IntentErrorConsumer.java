/*
 * Error handler for the sample-pack intent stream; it casts the error and takes no further action.
 */
package app.tiny.bindcode;

import io.reactivex.functions.Consumer;

public final class IntentErrorConsumer<T> implements Consumer {
    public static final IntentErrorConsumer INSTANCE = new IntentErrorConsumer<>();

    @Override
    public final void accept(Object t) {
        Throwable th = (Throwable) t;
    }
}
