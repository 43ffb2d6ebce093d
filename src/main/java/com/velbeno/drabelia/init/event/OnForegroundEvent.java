package com.velbeno.drabelia.init.event;

/**
 * Posted on the app's event bus when the app comes to the foreground.
 */
public class OnForegroundEvent {
}
