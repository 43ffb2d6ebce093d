/*
 * Stand-in, not the app's code: the generated value class behind ElementShowEvent of the maker's
 * middleware logger (not served by any registry). It holds what the builder was given.
 */
package com.kwai.middleware.azeroth.logger;


/**
 * Value holding action, type, details, params, CommonParams and eventId as the builder left them;
 * autoBuild performs no checks, so unset fields stay null, and toBuilder copies all six back into
 * a fresh BuilderImpl.
 */
final class ElementShowEventImpl extends ElementShowEvent {
  private final String action;
  private final String type;
  private final String details;
  private final String params;
  private final CommonParams commonParams;
  private final String eventId;

  ElementShowEventImpl(BuilderImpl builder) {
    this.action = builder.action;
    this.type = builder.type;
    this.details = builder.details;
    this.params = builder.params;
    this.commonParams = builder.commonParams;
    this.eventId = builder.eventId;
  }

  @Override
  public String action() {
    return action;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String details() {
    return details;
  }

  @Override
  public String params() {
    return params;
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
  public ElementShowEvent.Builder toBuilder() {
    BuilderImpl builder = new BuilderImpl();
    builder.action = action;
    builder.type = type;
    builder.details = details;
    builder.params = params;
    builder.commonParams = commonParams;
    builder.eventId = eventId;
    return builder;
  }

  static final class BuilderImpl extends ElementShowEvent.Builder {
    String action;
    String type;
    String details;
    String params;
    CommonParams commonParams;
    String eventId;

    @Override
    public ElementShowEvent.Builder setAction(String value) {
      this.action = value;
      return this;
    }

    @Override
    public ElementShowEvent.Builder setType(String value) {
      this.type = value;
      return this;
    }

    @Override
    public ElementShowEvent.Builder setDetails(String value) {
      this.details = value;
      return this;
    }

    @Override
    public ElementShowEvent.Builder setParams(String value) {
      this.params = value;
      return this;
    }

    @Override
    public ElementShowEvent.Builder setCommonParams(CommonParams value) {
      this.commonParams = value;
      return this;
    }

    @Override
    public ElementShowEvent.Builder setEventId(String value) {
      this.eventId = value;
      return this;
    }

    @Override
    public ElementShowEvent autoBuild() {
      return new ElementShowEventImpl(this);
    }
  }
}
