package logevent;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import eventbuilder.ClickEventBuilder;

/**
 * The click-event builder under the name the app's loggers use; AppLogger.setLogListener sends it.
 */
public class LoginEventBuilderExtended extends ClickEventBuilder {
    public static LoginEventBuilderExtended create() {
        return new LoginEventBuilderExtended();
    }

    /**
     * The referring element by its name; an empty name refers to none.
     */
    public LoginEventBuilderExtended setReferer(String name) {
        if (name != null && !name.isEmpty()) {
            ClientEvent.ElementPackage refer = new ClientEvent.ElementPackage();
            refer.name = name;
            setReferer(refer);
        }
        return this;
    }

    /**
     * The state of the element clicked (such as a like turned on or off), kept in its element
     * package; set the element first.
     */
    public LoginEventBuilderExtended setStatus(int status) {
        if (elementPackage == null) {
            elementPackage = new ClientEvent.ElementPackage();
        }
        elementPackage.status = status;
        return this;
    }
}
