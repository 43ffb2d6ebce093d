/*
 * Stand-in, not the app's code: the generated value class behind CommonParams of the maker's
 * middleware logger (not served by any registry). It holds what the builder was given.
 */
package com.kwai.middleware.azeroth.logger;

import com.google.gson.JsonObject;

/**
 * Immutable value holding the eight settings a Builder received: the constructor copies each
 * builder field once and the getters return them unchanged. buildInstance performs no checks, so
 * an unset setting stays null, false or 0f. The feedLogCtx JsonObject is kept by reference, so
 * later edits to that object show through getFeedLogCtx.
 */
final class AutoValue_CommonParams extends CommonParams {
  private final String serviceName;
  private final String subBiz;
  private final boolean needEncrypt;
  private final boolean realtime;
  private final String h5ExtraAttr;
  private final String container;
  private final JsonObject feedLogCtx;
  private final float ratio;

  AutoValue_CommonParams(Builder builder) {
    this.serviceName = builder.serviceName;
    this.subBiz = builder.subBiz;
    this.needEncrypt = builder.needEncrypt;
    this.realtime = builder.realtime;
    this.h5ExtraAttr = builder.h5ExtraAttr;
    this.container = builder.container;
    this.feedLogCtx = builder.feedLogCtx;
    this.ratio = builder.ratio;
  }

  @Override
  public String getServiceName() {
    return serviceName;
  }

  @Override
  public String getSubBiz() {
    return subBiz;
  }

  @Override
  public boolean isNeedEncrypt() {
    return needEncrypt;
  }

  @Override
  public boolean isRealtime() {
    return realtime;
  }

  @Override
  public String getH5ExtraAttr() {
    return h5ExtraAttr;
  }

  @Override
  public String getContainer() {
    return container;
  }

  @Override
  public JsonObject getFeedLogCtx() {
    return feedLogCtx;
  }

  @Override
  public float getRatio() {
    return ratio;
  }

  static final class Builder extends CommonParams.CommonParamsBuilder {
    String serviceName;
    String subBiz;
    boolean needEncrypt;
    boolean realtime;
    String h5ExtraAttr;
    String container;
    JsonObject feedLogCtx;
    float ratio;

    @Override
    public CommonParams.CommonParamsBuilder setServiceName(String value) {
      this.serviceName = value;
      return this;
    }

    @Override
    public CommonParams.CommonParamsBuilder setSubBiz(String value) {
      this.subBiz = value;
      return this;
    }

    @Override
    public CommonParams.CommonParamsBuilder setNeedEncrypt(boolean value) {
      this.needEncrypt = value;
      return this;
    }

    @Override
    public CommonParams.CommonParamsBuilder setRealtime(boolean value) {
      this.realtime = value;
      return this;
    }

    @Override
    public CommonParams.CommonParamsBuilder setH5ExtraAttr(String value) {
      this.h5ExtraAttr = value;
      return this;
    }

    @Override
    public CommonParams.CommonParamsBuilder setContainer(String value) {
      this.container = value;
      return this;
    }

    @Override
    public CommonParams.CommonParamsBuilder setFeedLogCtx(JsonObject value) {
      this.feedLogCtx = value;
      return this;
    }

    @Override
    public CommonParams.CommonParamsBuilder setRatio(float value) {
      this.ratio = value;
      return this;
    }

    @Override
    public CommonParams buildInstance() {
      return new AutoValue_CommonParams(this);
    }
  }
}
