package app.common;

import io.reactivex.functions.Consumer;

/**
 * Leaves the stream unchanged under doOnNext; a non-Boolean value makes accept throw
 * ClassCastException.
 */
public final class BooleanIgnoreConsumer implements Consumer {

    public static final BooleanIgnoreConsumer INSTANCE = new BooleanIgnoreConsumer();

    // Only casts the emitted value; nothing is done with it.
    @Override
    public final void accept(Object t) {
        Boolean bool = (Boolean) t;
    }
}
