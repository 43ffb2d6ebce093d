/*
 * Throwable consumer for RxJava subscriptions that drops every error, so failures pass silently.
 */
package velbeno.drabelia.tiny.fission.widget.ui;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer<Throwable> {

    public static final ErrorConsumer INSTANCE = new ErrorConsumer();


    // errors are ignored on purpose
    public final void accept(Throwable t) {
    }
}
