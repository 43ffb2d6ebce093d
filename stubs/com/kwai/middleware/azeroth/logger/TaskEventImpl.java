/*
 * Stand-in, not the app's code: the generated value class behind TaskEvent of the maker's
 * middleware logger (not served by any registry). It holds what the builder was given.
 */
package com.kwai.middleware.azeroth.logger;

import com.google.gson.JsonElement;

import java.util.Map;

/**
 * Value holding the thirteen task settings a BuilderImpl received; autoBuild performs no checks,
 * so unset strings and entryTag stay null and ratio stays 0f. The entryTag map is kept by
 * reference, so later changes to that map show through entryTag(). toBuilder copies all thirteen
 * fields into a fresh BuilderImpl, so a rebuilt event shares the same map and CommonParams.
 */
final class TaskEventImpl extends TaskEvent {
  private final CommonParams commonParams;
  private final String action;
  private final String type;
  private final String details;
  private final String extraMessage;
  private final Map<String, JsonElement> entryTag;
  private final String eventId;
  private final String status;
  private final String operationType;
  private final String operationDirection;
  private final String sessionId;
  private final float ratio;
  private final String params;

  TaskEventImpl(BuilderImpl builder) {
    this.commonParams = builder.commonParams;
    this.action = builder.action;
    this.type = builder.type;
    this.details = builder.details;
    this.extraMessage = builder.extraMessage;
    this.entryTag = builder.entryTag;
    this.eventId = builder.eventId;
    this.status = builder.status;
    this.operationType = builder.operationType;
    this.operationDirection = builder.operationDirection;
    this.sessionId = builder.sessionId;
    this.ratio = builder.ratio;
    this.params = builder.params;
  }

  @Override
  public CommonParams commonParams() {
    return commonParams;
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
  public String extraMessage() {
    return extraMessage;
  }

  @Override
  public Map<String, JsonElement> entryTag() {
    return entryTag;
  }

  @Override
  public String eventId() {
    return eventId;
  }

  @Override
  public String status() {
    return status;
  }

  @Override
  public String operationType() {
    return operationType;
  }

  @Override
  public String operationDirection() {
    return operationDirection;
  }

  @Override
  public String sessionId() {
    return sessionId;
  }

  @Override
  public float ratio() {
    return ratio;
  }

  @Override
  public String params() {
    return params;
  }

  @Override
  public TaskEvent.Builder toBuilder() {
    BuilderImpl builder = new BuilderImpl();
    builder.commonParams = commonParams;
    builder.action = action;
    builder.type = type;
    builder.details = details;
    builder.extraMessage = extraMessage;
    builder.entryTag = entryTag;
    builder.eventId = eventId;
    builder.status = status;
    builder.operationType = operationType;
    builder.operationDirection = operationDirection;
    builder.sessionId = sessionId;
    builder.ratio = ratio;
    builder.params = params;
    return builder;
  }

  static final class BuilderImpl extends TaskEvent.Builder {
    CommonParams commonParams;
    String action;
    String type;
    String details;
    String extraMessage;
    Map<String, JsonElement> entryTag;
    String eventId;
    String status;
    String operationType;
    String operationDirection;
    String sessionId;
    float ratio;
    String params;

    @Override
    public TaskEvent.Builder setCommonParams(CommonParams value) {
      this.commonParams = value;
      return this;
    }

    @Override
    public TaskEvent.Builder setAction(String value) {
      this.action = value;
      return this;
    }

    @Override
    public TaskEvent.Builder setDetails(String value) {
      this.details = value;
      return this;
    }

    @Override
    public TaskEvent.Builder setExtraMessage(String value) {
      this.extraMessage = value;
      return this;
    }

    @Override
    public TaskEvent.Builder setEventId(String value) {
      this.eventId = value;
      return this;
    }

    @Override
    public TaskEvent.Builder setType(String value) {
      this.type = value;
      return this;
    }

    @Override
    public TaskEvent.Builder setStatus(String value) {
      this.status = value;
      return this;
    }

    @Override
    public TaskEvent.Builder setOperationType(String value) {
      this.operationType = value;
      return this;
    }

    @Override
    public TaskEvent.Builder setOperationDirection(String value) {
      this.operationDirection = value;
      return this;
    }

    @Override
    public TaskEvent.Builder setSessionId(String value) {
      this.sessionId = value;
      return this;
    }

    @Override
    public TaskEvent.Builder setRatio(float value) {
      this.ratio = value;
      return this;
    }

    @Override
    public TaskEvent.Builder setParams(String value) {
      this.params = value;
      return this;
    }

    @Override
    public TaskEvent autoBuild() {
      return new TaskEventImpl(this);
    }
  }
}
