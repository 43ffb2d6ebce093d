/*
 * Runnable singleton that posts a new TinyLoginEvent on the default EventBus each time it runs.
 * TinyLoginFlow runs it after a successful login.
 */
package app.login;

import org.greenrobot.eventbus.EventBus;

import com.velbeno.drabelia.events.TinyLoginEvent;

public final class LoginEventPoster implements Runnable {
    public static final LoginEventPoster INSTANCE = new LoginEventPoster();

    @Override
    public final void run() {
        TinyLoginEvent event = new TinyLoginEvent();
        EventBus.getDefault().post(event);
    }
}
