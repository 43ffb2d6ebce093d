/*
 * Abstract statistics event holding a key, a value, a biz, common parameters and an event ID
 * string. It is built through CustomStatEventImpl.BuilderImpl, and an overload accepts a Gson
 * JsonObject as the event ID.
 */
package com.kwai.middleware.azeroth.logger;

import com.google.gson.JsonObject;

public abstract class CustomStatEvent {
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
   * 事件ID
   */
  public abstract String eventId();

  /**
   * 转换为{@code Builder}
   *
   * @return 自定义客户端事件统计建造者
   */
  public abstract Builder toBuilder();

  /**
   * 构建自定义客户端事件统计
   *
   * @return 自定义客户端事件统计建造者
   */
  public static CustomStatEvent.Builder builder() {
    // Returns a fresh builder with no field preset here.
    return new CustomStatEventImpl.BuilderImpl();
  }

  public static abstract class Builder {
    public abstract CustomStatEvent.Builder setKey(String key);

    public abstract CustomStatEvent.Builder setValue(String value);

    public abstract CustomStatEvent.Builder setBiz(String biz);

    public abstract CustomStatEvent.Builder setCommonParams(
        CommonParams commonParams);

    /**
     * Stores the object's JSON text as the eventId; commonParams are set by setCommonParams. A
     * null eventId throws NullPointerException.
     */
    public CustomStatEvent.Builder setEventId(JsonObject eventId) {
      // Delegates to the abstract String overload, so any storage rules live in the
      // implementation. Returning this keeps the chain on the same builder.
      setEventId(eventId.toString());
      return this;
    }

    public abstract CustomStatEvent.Builder setEventId(String eventId);

    public abstract CustomStatEvent autoBuild();

    /**
     * Only the key, read from the built event, goes to at.o.d; value, biz and eventId are not
     * passed to it.
     */
    public CustomStatEvent build() {
      final CustomStatEvent customEvent = autoBuild();
      at.o.d(customEvent.key(), "custom stat event key is empty string");
      return customEvent;
    }
  }
}
