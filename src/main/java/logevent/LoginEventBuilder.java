package logevent;

import eventbuilder.ShowEventBuilder;

/**
 * The show-event builder under the name the app's loggers use; AppLogger.logTask sends it.
 */
public class LoginEventBuilder extends ShowEventBuilder {
    public static LoginEventBuilder create() {
        return new LoginEventBuilder();
    }
}
