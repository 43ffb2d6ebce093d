/*
 * A singleton error callback for the discovery show-status subscription. A failure there ends at
 * this consumer instead of reaching RxJava's global error handler.
 */
package velbeno.drabelia.tiny.fission;

import io.reactivex.functions.Consumer;

public final class ShowStatusErrorConsumer<T> implements Consumer<Throwable> {
    public static final ShowStatusErrorConsumer INSTANCE = new ShowStatusErrorConsumer();

    public final void logError(Throwable th) {
        th.getMessage();
    }

    @Override
    public void accept(Throwable th) {
        logError(th);
    }
}
