/*
 * Stand-in, not the app's code: the generated value class behind CustomStatEvent of the maker's
 * middleware logger (not served by any registry). It holds what the builder was given.
 */
package com.kwai.middleware.azeroth.logger;


/**
 * Value holding key, value, biz, CommonParams and eventId; autoBuild performs no checks, so unset
 * fields stay null, and toBuilder copies all five references into a fresh BuilderImpl, so
 * rebuilding without changes yields equal fields.
 */
final class CustomStatEventImpl extends CustomStatEvent {
  private final String key;
  private final String value;
  private final String biz;
  private final CommonParams commonParams;
  private final String eventId;

  CustomStatEventImpl(BuilderImpl builder) {
    this.key = builder.key;
    this.value = builder.value;
    this.biz = builder.biz;
    this.commonParams = builder.commonParams;
    this.eventId = builder.eventId;
  }

  @Override
  public String key() {
    return key;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public String biz() {
    return biz;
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
  public CustomStatEvent.Builder toBuilder() {
    BuilderImpl builder = new BuilderImpl();
    builder.key = key;
    builder.value = value;
    builder.biz = biz;
    builder.commonParams = commonParams;
    builder.eventId = eventId;
    return builder;
  }

  static final class BuilderImpl extends CustomStatEvent.Builder {
    String key;
    String value;
    String biz;
    CommonParams commonParams;
    String eventId;

    @Override
    public CustomStatEvent.Builder setKey(String value) {
      this.key = value;
      return this;
    }

    @Override
    public CustomStatEvent.Builder setValue(String value) {
      this.value = value;
      return this;
    }

    @Override
    public CustomStatEvent.Builder setBiz(String value) {
      this.biz = value;
      return this;
    }

    @Override
    public CustomStatEvent.Builder setCommonParams(CommonParams value) {
      this.commonParams = value;
      return this;
    }

    @Override
    public CustomStatEvent.Builder setEventId(String value) {
      this.eventId = value;
      return this;
    }

    @Override
    public CustomStatEvent autoBuild() {
      return new CustomStatEventImpl(this);
    }
  }
}
