/*
 * Bus message wrapping one PullCommandData. The field is public and not final, so it can be
 * reassigned after the event is created.
 */
package com.kwai.middleware.azeroth.link;

import com.kwai.middleware.skywalker.bus.BaseMessageEvent;

import tv0.PullCommandData;

public final class LinkPullCommandEvent extends BaseMessageEvent {
  public PullCommandData data;

  public final PullCommandData getData() {
    return this.data;
  }

  public LinkPullCommandEvent(PullCommandData data) {
    this.data = data;
  }
}
