/*
 * Immutable bus message that pairs a change type string with the AzerothAccount it concerns.
 */
package com.kwai.middleware.azeroth.event;

import com.kwai.middleware.azeroth.AzerothAccount;
import com.kwai.middleware.skywalker.bus.BaseMessageEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppAccountChangedEvent extends BaseMessageEvent {

  /**
   * The Companion has no members; its marker constructor only delegates to the no-arg one, and
   * this is the single shared instance.
   */
  public static final Companion Companion = new Companion(null);

  /**
   * The poster supplies any string here, and the type is not checked.
   */
  public final String type;
  public final AzerothAccount account;

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

  }

  public AppAccountChangedEvent(String type, AzerothAccount account) {
    this.type = type;
    this.account = account;
  }

}
