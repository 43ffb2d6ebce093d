/*
 * Abstract client log event made of a key, a value, a biz and common parameters. It is created
 * through CustomEventImpl.BuilderImpl and can be turned back into a builder with toBuilder.
 */
package com.kwai.middleware.azeroth.logger;

/**
 * Azeroth 自定义客户端日志事件
 */
public abstract class CustomEvent {

  /**
   * 自定义事件key
   */
  public abstract String key();

  /**
   * 自定义事件value
   */
  public abstract String value();

  /**
   * 自定义事件的biz
   */
  public abstract String biz();

  /**
   * 自定义日志带上的公共参数
   */
  public abstract CommonParams commonParams();

  /**
   * 转换为{@code Builder}
   *
   * @return 自定义客户端日志事件建造者
   */
  public abstract Builder toBuilder();

  /**
   * 构建自定义客户端日志事件
   *
   * @return 自定义客户端日志事件建造者
   */
  public static Builder builder() {
    // Returns a fresh builder; no field is preset here, unlike the builders of ElementShowEvent
    // and TaskEvent.
    return new CustomEventImpl.BuilderImpl();
  }

  public static abstract class Builder {
    public abstract Builder setKey(String key);

    public abstract Builder setValue(String value);

    public abstract Builder setBiz(String biz);

    public abstract Builder setCommonParams(CommonParams commonParams);

    public abstract CustomEvent autoBuild();

    /**
     * Builds first and then passes the stored key, with a message, to at.o.d. Value, biz and
     * common parameters are not passed to it.
     */
    public CustomEvent build() {
      CustomEvent customEvent = autoBuild();
      at.o.d(customEvent.key(), "custom event key is empty string");
      return customEvent;
    }
  }
}
