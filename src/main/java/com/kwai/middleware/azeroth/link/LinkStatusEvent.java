/*
 * Bus message carrying a link status string and an Exception explaining it, where the Exception
 * may be absent.
 */
package com.kwai.middleware.azeroth.link;

import com.kwai.middleware.skywalker.bus.BaseMessageEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LinkStatusEvent extends BaseMessageEvent {

  public static final Companion Companion = new Companion(null);

  /**
   * May be null; the mask constructor produces null whenever bit 2 is set.
   */
  public final Exception cause;

  public final String status;

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public final Exception getCause() {
    return this.cause;
  }

  public final String getStatus() {
    return this.status;
  }

  public LinkStatusEvent(String status, Exception cause) {
    this.status = status;
    this.cause = cause;
  }

  // Bit 2 of the mask selects the default cause null
  public LinkStatusEvent(String status, Exception cause, int defaultsMask, DefaultConstructorMarker marker) {
    // Bit 1 is never read, so status always comes from the argument. Mask 2 with any cause gives
    // an event whose getCause returns null.
    this(status, (defaultsMask & 2) != 0 ? null : cause);
  }

}
