/*
 * Stand-in, not the app's code: the base of the events on the maker's middleware message bus
 * (Skywalker, not served by any registry). The app's events only extend it; no bus is here.
 */
package com.kwai.middleware.skywalker.bus;

public abstract class BaseMessageEvent {
}
