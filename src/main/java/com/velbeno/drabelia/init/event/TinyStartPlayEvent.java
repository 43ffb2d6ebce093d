package com.velbeno.drabelia.init.event;

/**
 * Posted when the page's first video started playing (success) or failed to.
 */
public final class TinyStartPlayEvent {
    public final boolean success;

    public TinyStartPlayEvent(boolean success) {
        this.success = success;
    }
}
