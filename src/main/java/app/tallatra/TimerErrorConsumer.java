/*
 * Error handler for the token wait timer; it marks the timer finished so that a later waitForToken
 * call restarts at once.
 */
package app.tallatra;

import io.reactivex.functions.Consumer;

public final class TimerErrorConsumer<T> implements Consumer<Throwable> {
    public static final TimerErrorConsumer INSTANCE = new TimerErrorConsumer<>();

    @Override
    public void accept(Throwable th) {
        onError(th);
    }

    public final void onError(Throwable th) {
        TinyTokenManager tinyTokenManager = TinyTokenManager.INSTANCE;
        // Without this flag no later call could restart, because timerDisposable is never cleared
        // and the running-timer branch would always be taken.
        TinyTokenManager.timerFinished = true;
        if (th != null) {
            th.toString();
        }
    }
}
