package logevent;

import eventbuilder.ClickEventBuilder;

/**
 * The click-event builder under the name the app's loggers use; AppLogger.setLogListener sends it.
 */
public class LoginEventBuilderExtended extends ClickEventBuilder {
    public static LoginEventBuilderExtended create() {
        return new LoginEventBuilderExtended();
    }
}
