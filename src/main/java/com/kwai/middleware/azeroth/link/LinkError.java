/*
 * Exception carrying an integer code and a message; getMessage and toString both render them in
 * one fixed format.
 */
package com.kwai.middleware.azeroth.link;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LinkError extends Exception {
  public static final Companion Companion = new Companion(null);
  public final int errorCode;
  public final String errorMessage;

  public final int getErrorCode() {
    return errorCode;
  }

  public final String getErrorMessage() {
    return errorMessage;
  }

  public static final class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

  }

  @Override
  public String getMessage() {
    // Delegates to toString, so anything that prints getMessage shows the code as well as the
    // text.
    return toString();
  }

  @Override
  public String toString() {
    // For example, code 5 with message "timeout" gives "[Azeroth Link Error] 5 - timeout", and a
    // null message prints as "null".
    return "[Azeroth Link Error] " + errorCode + " - " + errorMessage;
  }

  public LinkError(int errorCode, String errorMessage) {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  // Bit 1 of the mask selects the default code -1, bit 2 the default message "none"
  public LinkError(int errorCode, String errorMessage, int defaultsMask, DefaultConstructorMarker marker) {
    this((defaultsMask & 1) != 0 ? -1 : errorCode, (defaultsMask & 2) != 0 ? "none" : errorMessage);
  }

  public LinkError() {
    // Mask 3 sets both bits, so the passed 0 and null are ignored and the error becomes -1 with
    // the message "none".
    this(0, null, 3, null);
  }

}
