/*
 * Bus message carrying a push token string, set once in the constructor and read through
 * getPushToken.
 */
package com.kwai.middleware.azeroth.link;

import com.kwai.middleware.skywalker.bus.BaseMessageEvent;

public final class LinkPushTokenEvent extends BaseMessageEvent {
  public final String pushToken;

  public final String getPushToken() {
    return this.pushToken;
  }

  public LinkPushTokenEvent(String pushToken) {
    this.pushToken = pushToken;
  }
}
