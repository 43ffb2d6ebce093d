package com.velbeno.drabelia.log.model;

/**
 * Posted on the event bus when the logger starts a new session.
 */
public final class SessionIdUpdateEvent {
}
