/*
 * Error consumer for the logout request. Its shared instance is the onError handler. It only reads
 * the throwable's message, and only when tracing is enabled, so the error goes no further.
 */
package com.velbeno.drabelia.tiny.login;

import trace.TraceContext;

import io.reactivex.functions.Consumer;

public final class LoginErrorConsumer<T> implements Consumer<Throwable> {
    public static final LoginErrorConsumer instance = new LoginErrorConsumer();

    public LoginErrorConsumer() {
    }

    public final void accept(Throwable it) {
        logError(it);
    }

    public final void logError(Throwable it) {
        if (TraceContext.isEnabled()) {
            it.getMessage();
        }
    }
}
