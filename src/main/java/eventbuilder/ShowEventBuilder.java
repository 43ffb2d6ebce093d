/*
 * Collects a show event's type, action and status through chained setters that each return this,
 * then copies them into a new ClientEvent.ShowEvent with the base builder's url, refer, element,
 * content and area packages.
 */
package eventbuilder;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/**
 * Builds a show event, of a page or of an element on it.
 */
public class ShowEventBuilder extends EventBuilder<ShowEventBuilder> {
    public int type;
    public int action;
    public int status;

    public static ShowEventBuilder create() {
        return new ShowEventBuilder();
    }

    public ShowEventBuilder setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Same as setType; both names write the one type field.
     */
    public ShowEventBuilder setEventType(int type) {
        return setType(type);
    }

    public ShowEventBuilder setAction(int action) {
        this.action = action;
        return this;
    }

    public ShowEventBuilder setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Fields never set stay 0, and each call makes a fresh event from the current fields, so the
     * builder can be built again after further setters.
     */
    public ClientEvent.ShowEvent build() {
        ClientEvent.ShowEvent event = new ClientEvent.ShowEvent();
        event.type = type;
        event.action = action;
        event.status = status;
        event.urlPackage = urlPackage;
        event.referUrlPackage = referUrlPackage;
        event.elementPackage = elementPackage;
        event.contentPackage = contentPackage;
        event.areaPackage = areaPackage;
        return event;
    }
}
