/*
 * Runs when the 60-second token wait timer fires; it marks the timer finished and restarts now if
 * the conditions still hold.
 */
package app.tallatra;

import com.velbeno.drabelia.core.TinySprKwaiActivityContext;

import dfm.loader.DfmManager;

import io.reactivex.functions.Consumer;

public final class TimerTickConsumer<T> implements Consumer<Long> {
    public static final TimerTickConsumer INSTANCE = new TimerTickConsumer<>();

    @Override
    public void accept(Long l) {
        onTick();
    }

    public final void onTick() {
        TinyTokenManager tinyTokenManager = TinyTokenManager.INSTANCE;
        TinyTokenManager.timerFinished = true;
        // Both conditions are checked again because the app may have come to the foreground during
        // the wait; if either fails, the restart waits for the next tryStart.
        if (DfmManager.INSTANCE.isBasisReadyWithoutDex() && TinySprKwaiActivityContext.getInstance().isInBackground()) {
            TinyTokenManager.startRestart();
        }
    }
}
