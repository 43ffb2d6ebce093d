/*
 * Bus message reporting a status string for an Android service, which is identified by its
 * ComponentName.
 */
package com.kwai.middleware.azeroth.link;

import android.content.ComponentName;

import com.kwai.middleware.skywalker.bus.BaseMessageEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LinkServiceStatusEvent extends BaseMessageEvent {
  public static final Companion Companion = new Companion(null);
  public final ComponentName componentName;
  public final String status;

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public final ComponentName getComponentName() {
    return this.componentName;
  }

  public final String getStatus() {
    return this.status;
  }

  /**
   * The parameters come status first and componentName second, the reverse of the field order, so
   * callers must keep that order.
   */
  public LinkServiceStatusEvent(String status, ComponentName componentName) {
    this.status = status;
    this.componentName = componentName;
  }
}
