package com.velbeno.drabelia.events;

/**
 * Posted on the event bus after a successful login.
 */
public class TinyLoginEvent {
}
