package app.login;

import bus.EventDispatcher;

import com.velbeno.drabelia.events.TinyLoginEvent;

/**
 * Posts a new TinyLoginEvent on each run; scheduled after a successful login.
 */
public final class LoginEventPoster implements Runnable {
    public static final LoginEventPoster INSTANCE = new LoginEventPoster();

    @Override
    public final void run() {
        TinyLoginEvent event = new TinyLoginEvent();
        EventDispatcher.getInstance().post(event);
    }
}
