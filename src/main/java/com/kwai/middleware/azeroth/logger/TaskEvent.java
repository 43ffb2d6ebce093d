/*
 * Abstract background-task log event with an action, type, details, extra message, entry tag map,
 * event ID, status, operation type and direction, session ID, ratio and params. It is built
 * through TaskEventImpl.BuilderImpl. builder() presets the ID, type, ratio, status and operation
 * fields, callers set the rest, and build() passes the action to at.o.a after autoBuild.
 */
package com.kwai.middleware.azeroth.logger;

import com.google.gson.JsonElement;

import java.util.Map;

public abstract class TaskEvent {

  /**
   * 公共参数，见 {@link CommonParams}
   */
  public abstract CommonParams commonParams();

  /**
   * 任务事件动作
   */
  public abstract String action();

  /**
   * 任务事件类型
   */
  public abstract String type();

  /**
   * 任务事件的详细内容
   */
  public abstract String details();

  /**
   * 异常信息
   */
  public abstract String extraMessage();

  /**
   * 链路标识
   */
  public abstract Map<String, JsonElement> entryTag();

  /**
   * 事件ID
   */
  public abstract String eventId();

  /**
   * 任务事件的状态
   */
  public abstract String status();

  /**
   * 任务记录的操作类型
   */
  public abstract String operationType();

  /**
   * 任务记录的操作方向
   */
  public abstract String operationDirection();

  /**
   * 任务记录事件的唯一标识
   */
  public abstract String sessionId();

  /**
   * 客户端日志事件上报的概率
   */
  public abstract float ratio();

  /**
   * Like details, params is text with no preset in builder().
   */
  public abstract String params();

  /**
   * 转换为{@code Builder}
   *
   * @return 后台任务客户端日志事件建造者
   */
  public abstract Builder toBuilder();

  /**
   * 构建后台任务客户端日志事件
   *
   * @return 后台任务客户端日志事件建造者
   */
  public static Builder builder(String eventId) {
    // Goes through the no-arg builder, so every default applies before the empty event ID is
    // replaced by the given one.
    TaskEvent.Builder builder = builder();
    builder.setEventId(eventId);
    return builder;
  }

  /**
   * 构建后台任务客户端日志事件
   *
   * @return 后台任务客户端日志事件建造者
   */
  public static Builder builder() {
    final TaskEventImpl.BuilderImpl builder = new TaskEventImpl.BuilderImpl();
    builder.setEventId("");
    builder.setType("BACKGROUND_TASK_EVENT");
    // A ratio of 1.0 is the full reporting probability. Action, details, extra message, session
    // ID, params and common parameters get no value here.
    builder.setRatio(1.0f);
    builder.setStatus("UNKNOWN_STATUS");
    builder.setOperationType("UNKNOWN_OPERATION");
    builder.setOperationDirection("UNKNOWN_OPERATION_DIRECTION");
    return builder;
  }

  /**
   * The Builder declares no setter for entryTag.
   */
  public static abstract class Builder {

    public abstract Builder setCommonParams(CommonParams commonParams);

    public abstract Builder setAction(String action);

    public abstract TaskEvent autoBuild();

    public abstract Builder setDetails(String details);

    public abstract Builder setExtraMessage(String extra);

    public abstract Builder setEventId(String eventId);

    public abstract Builder setType(String type);

    public abstract Builder setStatus(String status);

    public abstract Builder setOperationType(String operationType);

    public abstract Builder setOperationDirection(String operationDirection);

    public abstract Builder setSessionId(String sessionId);

    /**
     * The ratio has no range check here.
     */
    public abstract Builder setRatio(float ratio);

    public abstract Builder setParams(String params);

    public TaskEvent build() {
      TaskEvent event = autoBuild();
      // Unlike the other builders in this package, it calls at.o.a rather than at.o.d, with the
      // action only and no message.
      at.o.a(event.action());
      return event;
    }
  }
}
