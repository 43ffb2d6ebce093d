/*
 * A singleton error callback with an empty body, so a failed cold-start request ends without any
 * action.
 */
package velbeno.drabelia.tiny.fission;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Throwable th) {
    }
}
