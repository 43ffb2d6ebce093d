/*
 * Runs for each non-empty matched clipboard string. It ignores the string itself and calls
 * TinyLoginFacade.login2 with -103, the current activity and null, the same call triggerLoginPanel
 * makes directly.
 */
package velbeno.drabelia.tiny.fission;

import io.reactivex.functions.Consumer;

import app.system.AppEnvironment;

import app.auth.TinyLoginFacade;

public final class LoginFailureConsumer<T> implements Consumer<String> {
    public static final LoginFailureConsumer INSTANCE = new LoginFailureConsumer();

    public final void reportLoginFailure() {
        TinyLoginFacade.login2(-103, AppEnvironment.getServiceInstance().getCurrentActivity(), null);
    }

    @Override
    public void accept(String str) {
        reportLoginFailure();
    }
}
