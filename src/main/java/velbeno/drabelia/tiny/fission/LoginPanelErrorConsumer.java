/*
 * A singleton error callback for the login-panel clipboard subscription. An error from that stream
 * stops here instead of reaching RxJava's global error handler.
 */
package velbeno.drabelia.tiny.fission;

import io.reactivex.functions.Consumer;

public final class LoginPanelErrorConsumer<T> implements Consumer<Throwable> {
    public static final LoginPanelErrorConsumer INSTANCE = new LoginPanelErrorConsumer();

    public final void logError(Throwable th) {
        th.getMessage();
    }

    @Override
    public void accept(Throwable th) {
        logError(th);
    }
}
