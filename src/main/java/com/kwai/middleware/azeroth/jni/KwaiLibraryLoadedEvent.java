/*
 * Bus message carrying the name of a library that has been loaded, exposed through a final field
 * and a getter.
 */
package com.kwai.middleware.azeroth.jni;

import com.kwai.middleware.skywalker.bus.BaseMessageEvent;

public final class KwaiLibraryLoadedEvent extends BaseMessageEvent {
  public final String library;

  public final String getLibrary() {
    return this.library;
  }

  public KwaiLibraryLoadedEvent(String library) {
    this.library = library;
  }
}
