package com.velbeno.drabelia.init.event;

/**
 * Posted on the app's event bus when the app goes to the background.
 */
public class OnBackgroundEvent {
}
