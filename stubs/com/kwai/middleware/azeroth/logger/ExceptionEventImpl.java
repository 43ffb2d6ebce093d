/*
 * Stand-in, not the app's code: the generated value class behind ExceptionEvent of the maker's
 * middleware logger (not served by any registry). It holds what the builder was given.
 */
package com.kwai.middleware.azeroth.logger;


/**
 * Value holding type, message, CommonParams and eventId; autoBuild performs no checks, so unset
 * fields stay null, and toBuilder copies all four references into a fresh BuilderImpl.
 */
final class ExceptionEventImpl extends ExceptionEvent {
  private final String type;
  private final String message;
  private final CommonParams commonParams;
  private final String eventId;

  ExceptionEventImpl(BuilderImpl builder) {
    this.type = builder.type;
    this.message = builder.message;
    this.commonParams = builder.commonParams;
    this.eventId = builder.eventId;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public CommonParams commonParams() {
    return commonParams;
  }

  @Override
  public String eventId() {
    return eventId;
  }

  @Override
  public ExceptionEvent.Builder toBuilder() {
    BuilderImpl builder = new BuilderImpl();
    builder.type = type;
    builder.message = message;
    builder.commonParams = commonParams;
    builder.eventId = eventId;
    return builder;
  }

  static final class BuilderImpl extends ExceptionEvent.Builder {
    String type;
    String message;
    CommonParams commonParams;
    String eventId;

    @Override
    public ExceptionEvent.Builder setCommonParams(CommonParams value) {
      this.commonParams = value;
      return this;
    }

    @Override
    public ExceptionEvent.Builder setEventId(String value) {
      this.eventId = value;
      return this;
    }

    @Override
    public ExceptionEvent.Builder setMessage(String value) {
      this.message = value;
      return this;
    }

    @Override
    public ExceptionEvent.Builder setType(String value) {
      this.type = value;
      return this;
    }

    @Override
    public ExceptionEvent autoBuild() {
      return new ExceptionEventImpl(this);
    }
  }
}
