/*
 * Stand-in, not the app's code: a custom protobuf event of the maker's middleware logger (not
 * served by any registry): an event id, a type and the payload bytes or text.
 */
package com.kwai.middleware.azeroth.logger;

public final class CustomProtoEvent {
  public final String eventId;
  public final String type;
  public final byte[] payload;
  public final CommonParams commonParams;

  CustomProtoEvent(Builder builder) {
    this.eventId = builder.eventId;
    this.type = builder.type;
    this.payload = builder.payload;
    this.commonParams = builder.commonParams;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    String eventId = "";
    String type;
    byte[] payload;
    CommonParams commonParams;

    public Builder setEventId(String eventId) {
      this.eventId = eventId;
      return this;
    }

    public Builder setType(String type) {
      this.type = type;
      return this;
    }

    public Builder setPayload(byte[] payload) {
      this.payload = payload;
      return this;
    }

    public Builder setPayload(String payload) {
      return setPayload(payload.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public Builder setCommonParams(CommonParams commonParams) {
      this.commonParams = commonParams;
      return this;
    }

    public CustomProtoEvent build() {
      at.o.d(type, "custom proto event type is empty string");
      return new CustomProtoEvent(this);
    }
  }
}
