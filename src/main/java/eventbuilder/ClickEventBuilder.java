package eventbuilder;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/**
 * Builds a click event on an element.
 */
public class ClickEventBuilder extends EventBuilder<ClickEventBuilder> {
    public int type;
    public String extraMessage;
    public ClientEvent.ElementPackage referElementPackage;
    public int status;

    public static ClickEventBuilder create() {
        return new ClickEventBuilder();
    }

    public ClickEventBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public ClickEventBuilder setEventType(int type) {
        return setType(type);
    }

    public ClickEventBuilder setAction(int type) {
        return setType(type);
    }

    public ClickEventBuilder setReferer(ClientEvent.ElementPackage referElementPackage) {
        this.referElementPackage = referElementPackage;
        return this;
    }

    /**
     * Names the page the click came from; an empty name leaves it to the logger's state.
     */
    public ClickEventBuilder setReferer(String refererPage) {
        if (refererPage != null && !refererPage.isEmpty()) {
            setReferUrlPackage(new ClientEvent.UrlPackage());
            referUrlPackage.page2 = refererPage;
        }
        return this;
    }

    /**
     * The status of the clicked element, set on its package when the event is built.
     */
    public ClickEventBuilder setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Null keeps no extra message; anything else is sent as its string.
     */
    public ClickEventBuilder setExtra(Object extra) {
        this.extraMessage = extra != null ? String.valueOf(extra) : null;
        return this;
    }

    public ClickEventBuilder setExtraInfo(Object extra) {
        return setExtra(extra);
    }

    public ClientEvent.ClickEvent build() {
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.type = type;
        event.urlPackage = urlPackage;
        event.referUrlPackage = referUrlPackage;
        event.elementPackage = elementPackage;
        if (status != 0 && elementPackage != null) {
            elementPackage.status = status;
        }
        event.referElementPackage = referElementPackage;
        event.contentPackage = contentPackage;
        event.areaPackage = areaPackage;
        if (extraMessage != null) {
            event.extraMessage = extraMessage;
        }
        return event;
    }
}
