/*
 * Error handler for the warm-up timer subscription; it casts the value to Throwable and does
 * nothing more.
 */
package com.velbeno.drabelia.tiny.push;

import io.reactivex.functions.Consumer;

public final class PushTinyErrorConsumer<T> implements Consumer<T> {

    public static final PushTinyErrorConsumer INSTANCE = new PushTinyErrorConsumer();

    @Override
    public void accept(T t) {
        Throwable throwable = (Throwable) t;

    }
}
