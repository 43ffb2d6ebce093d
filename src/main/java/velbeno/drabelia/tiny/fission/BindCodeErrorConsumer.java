/*
 * A singleton error callback for the bind-code clipboard subscription. The Throwable stops here
 * and does not reach RxJava's global error handler.
 */
package velbeno.drabelia.tiny.fission;

import io.reactivex.functions.Consumer;

public final class BindCodeErrorConsumer<T> implements Consumer<Throwable> {
    public static final BindCodeErrorConsumer INSTANCE = new BindCodeErrorConsumer();

    public final void logError(Throwable th) {
        th.getMessage();
    }

    @Override
    public void accept(Throwable th) {
        logError(th);
    }
}
