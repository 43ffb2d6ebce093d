/*
 * Abstract log event for an element being shown, holding an action, type, details, params, common
 * parameters and an event ID. It is built through ElementShowEventImpl.BuilderImpl.
 */
package com.kwai.middleware.azeroth.logger;

public abstract class ElementShowEvent {

  /**
   * 元素显示事件动作
   */
  public abstract String action();

  /**
   * 元素显示事件实体类型
   */
  public abstract String type();


  /**
   * builder() gives details no preset, so it holds only what setDetails stored.
   */
  public abstract String details();

  /**
   * 元素显示事件的实体参数
   */
  public abstract String params();

  /**
   * 公共参数，见 {@link CommonParams}
   */
  public abstract CommonParams commonParams();

  /**
   * 事件ID
   */
  public abstract String eventId();

  /**
   * 转换为{@code Builder}
   *
   * @return 元素显示客户端日志事件建造者
   */
  public abstract Builder toBuilder();

  /**
   * 构建元素显示客户端日志事件
   *
   * @return 元素显示客户端日志事件建造者
   */
  public static Builder builder() {
    // The action starts as the empty string, so a builder has a non-null action even if the caller
    // never sets one.
    final ElementShowEventImpl.BuilderImpl builder = new ElementShowEventImpl.BuilderImpl();
    builder.setAction("");
    return builder;
  }

  /**
   * 构建元素显示客户端日志事件
   *
   * @return 元素显示客户端日志事件建造者
   */
  public static Builder builder(String action) {
    // Reuses the no-arg builder, so the empty-string default is applied first and then
    // overwritten. Passing null replaces it with null.
    final Builder builder = ElementShowEvent.builder();
    builder.setAction(action);
    return builder;
  }

  public static abstract class Builder {
    public abstract Builder setAction(String action);

    public abstract Builder setType(String type);

    public abstract Builder setDetails(String details);

    public abstract Builder setParams(String params);

    public abstract Builder setCommonParams(CommonParams commonParams);

    public abstract Builder setEventId(String eventId);

    public abstract ElementShowEvent autoBuild();

    /**
     * Only the action goes to at.o.d after building; type, details, params and eventId are not
     * passed to it.
     */
    public ElementShowEvent build() {
      final ElementShowEvent elementShowEvent = autoBuild();
      at.o.d(elementShowEvent.action(), "element show event action is empty string");
      return elementShowEvent;
    }
  }
}
