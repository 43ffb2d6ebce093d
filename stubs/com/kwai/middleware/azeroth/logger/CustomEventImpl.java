/*
 * Stand-in, not the app's code: the generated value class behind CustomEvent of the maker's
 * middleware logger (not served by any registry). It holds what the builder was given.
 */
package com.kwai.middleware.azeroth.logger;


/**
 * Value holding a key, value, biz and CommonParams; autoBuild performs no checks, so unset fields
 * stay null, and toBuilder copies all four references into a fresh BuilderImpl.
 */
final class CustomEventImpl extends CustomEvent {
  private final String key;
  private final String value;
  private final String biz;
  private final CommonParams commonParams;

  CustomEventImpl(BuilderImpl builder) {
    this.key = builder.key;
    this.value = builder.value;
    this.biz = builder.biz;
    this.commonParams = builder.commonParams;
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
  public CustomEvent.Builder toBuilder() {
    BuilderImpl builder = new BuilderImpl();
    builder.key = key;
    builder.value = value;
    builder.biz = biz;
    builder.commonParams = commonParams;
    return builder;
  }

  static final class BuilderImpl extends CustomEvent.Builder {
    String key;
    String value;
    String biz;
    CommonParams commonParams;

    @Override
    public CustomEvent.Builder setKey(String value) {
      this.key = value;
      return this;
    }

    @Override
    public CustomEvent.Builder setValue(String value) {
      this.value = value;
      return this;
    }

    @Override
    public CustomEvent.Builder setBiz(String value) {
      this.biz = value;
      return this;
    }

    @Override
    public CustomEvent.Builder setCommonParams(CommonParams value) {
      this.commonParams = value;
      return this;
    }

    @Override
    public CustomEvent autoBuild() {
      return new CustomEventImpl(this);
    }
  }
}
