/*
 * Bus message for a lifecycle change of the app, tagged with a type string and stamped with the
 * wall-clock time of its creation.
 */
package com.kwai.middleware.azeroth.event;

import com.kwai.middleware.skywalker.bus.BaseMessageEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppLifeEvent extends BaseMessageEvent {

  public static final Companion Companion = new Companion(null);

  public final String type;
  public final long timestamp;

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

  }

  public final long getTimestamp() {
    return this.timestamp;
  }

  public final String getType() {
    return this.type;
  }

  public AppLifeEvent(String type) {
    this.type = type;
    // The time is taken when the event is constructed, not when a subscriber receives it, in
    // milliseconds since the Unix epoch.
    this.timestamp = System.currentTimeMillis();
  }

}
