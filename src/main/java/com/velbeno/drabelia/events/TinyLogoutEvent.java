package com.velbeno.drabelia.events;

/**
 * Posted on the event bus after a logout.
 */
public class TinyLogoutEvent {
}
