package com.velbeno.drabelia.events;

/**
 * Posted on the event bus to send log uploads to a debug host instead of the routed one.
 */
public class LogDebugUrlEvent {
    public final String url;

    public LogDebugUrlEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
