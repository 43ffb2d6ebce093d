/*
 * OkHttp event listener factory that gives each call a new LeiaEventListener wrapping whichever
 * ErrorLogger was last set.
 */
package app.logging;

import com.kwai.middleware.leia.logger.LeiaEventListener;

import okhttp3.Call;
import okhttp3.EventListener;

public class LeiaEventListenerFactory implements EventListener.Factory {
    public ErrorLogger listener;

    public final void setListener(ErrorLogger listener) {
        this.listener = listener;
    }

    @Override
    public EventListener create(Call call) {
        // The field is read when each call is created, so setListener affects only later calls,
        // and null is passed if it was never set.
        return new LeiaEventListener(this.listener);
    }
}
