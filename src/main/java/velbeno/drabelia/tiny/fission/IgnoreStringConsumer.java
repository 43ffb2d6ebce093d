/*
 * A singleton onNext callback with an empty body. Subscribing with it starts the clipboard-text
 * stream and drops each emitted string.
 */
package velbeno.drabelia.tiny.fission;

import io.reactivex.functions.Consumer;

public final class IgnoreStringConsumer<T> implements Consumer<String> {
    public static final IgnoreStringConsumer INSTANCE = new IgnoreStringConsumer();

    @Override
    public final void accept(String str) {
    }
}
