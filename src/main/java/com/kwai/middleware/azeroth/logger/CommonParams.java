/*
 * Holds the shared settings attached to logged events: service name, sub-business, encryption and
 * realtime flags, H5 extra attributes, container, feed log context and sampling ratio. builder()
 * hands out a builder preloaded with defaults, and build() creates the instance and then validates
 * its service name through ParamUtils.
 */
package com.kwai.middleware.azeroth.logger;

import com.google.gson.JsonObject;
import util.ParamUtils;

public abstract class CommonParams {
  abstract public String getServiceName();

  abstract public String getSubBiz();

  abstract public boolean isNeedEncrypt();

  abstract public boolean isRealtime();

  abstract public String getH5ExtraAttr();

  abstract public String getContainer();

  abstract public JsonObject getFeedLogCtx();

  abstract public float getRatio();

  /**
   * Presets container "NATIVE", realtime and needEncrypt false, ratio 1 and an empty subBiz.
   * serviceName, h5ExtraAttr and feedLogCtx are not preset, so callers set those and override only
   * the defaults that differ.
   */
  static public CommonParamsBuilder builder() {
    return new AutoValue_CommonParams.Builder()
        .setContainer("NATIVE")
        .setRealtime(false)
        .setNeedEncrypt(false)
        .setRatio(1)
        .setSubBiz("");
  }

  public abstract static class CommonParamsBuilder {
    public abstract CommonParamsBuilder setServiceName(String serviceName);

    public abstract CommonParamsBuilder setSubBiz(String subBiz);

    public abstract CommonParamsBuilder setNeedEncrypt(boolean needEncrypt);

    public abstract CommonParamsBuilder setRealtime(boolean realtime);

    public abstract CommonParamsBuilder setH5ExtraAttr(String h5ExtraAttr);

    public abstract CommonParamsBuilder setContainer(String container);

    public abstract CommonParamsBuilder setFeedLogCtx(JsonObject params);

    public abstract CommonParamsBuilder setRatio(float ratio);

    public abstract CommonParams buildInstance();

    /**
     * Adds the service-name check on top of buildInstance(), so code that calls buildInstance()
     * directly gets no validation.
     */
    public CommonParams build() {
      CommonParams commonParams = buildInstance();
      ParamUtils.checkServiceName(commonParams.getServiceName());
      return commonParams;
    }
  }
}
