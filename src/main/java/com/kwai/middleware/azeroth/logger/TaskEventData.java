/*
 * Immutable TaskEvent holding a task's event id, common params, action, status, operation details,
 * session id, extra message, sampling ratio, details and an entry tag map. TaskEventDataBuilder
 * collects these values, either from scratch or copied from an existing TaskEvent through
 * toBuilder. autoBuild checks the four required values before constructing the event. equals and
 * hashCode cover every field and read the other side through TaskEvent accessors, so any TaskEvent
 * implementation with the same values compares equal.
 */
package com.kwai.middleware.azeroth.logger;

import com.google.gson.JsonElement;
import java.util.Map;

public final class TaskEventData extends TaskEvent {
  /**
   * eventId, commonParams and action must be non-null, because hashCode and equals call methods on
   * them directly. autoBuild enforces this, but the constructor does not.
   */
  public final String eventId;
  public final CommonParams commonParams;
  public final String action;
  public final String params;
  public final String type;
  public final String status;
  public final String operationType;
  public final String operationDirection;
  public final String sessionId;
  public final String extraMessage;
  /**
   * A primitive here, but boxed in the builder so that an unset ratio can be detected.
   */
  public final float ratio;
  public final String details;
  /**
   * Optional map of entry tag values. It may be null and takes part in equality and hashing.
   */
  public final Map<String, JsonElement> entryTag;

  @Override
  public String eventId() {
    return eventId;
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
  public String params() {
    return params;
  }

  @Override
  public String type() {
    return type;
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
  public String extraMessage() {
    return extraMessage;
  }

  @Override
  public float ratio() {
    return ratio;
  }

  @Override
  public String details() {
    return details;
  }

  @Override
  public Map<String, JsonElement> entryTag() {
    return entryTag;
  }

  @Override
  public Builder toBuilder() {
    // Returns a builder preloaded with every field of this event. A caller can change one value
    // and build a modified copy while this instance stays unchanged.
    return new TaskEventDataBuilder(this);
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme as PageTag. ratio enters through
    // Float.floatToIntBits, so 1.0f contributes 0x3f800000.
    int h = 1;
    h *= 1000003;
    h ^= eventId.hashCode();
    h *= 1000003;
    h ^= commonParams.hashCode();
    h *= 1000003;
    h ^= action.hashCode();
    h *= 1000003;
    h ^= (params == null) ? 0 : params.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : status.hashCode();
    h *= 1000003;
    h ^= (operationType == null) ? 0 : operationType.hashCode();
    h *= 1000003;
    h ^= (operationDirection == null) ? 0 : operationDirection.hashCode();
    h *= 1000003;
    h ^= (sessionId == null) ? 0 : sessionId.hashCode();
    h *= 1000003;
    h ^= (extraMessage == null) ? 0 : extraMessage.hashCode();
    h *= 1000003;
    h ^= Float.floatToIntBits(ratio);
    h *= 1000003;
    h ^= (details == null) ? 0 : details.hashCode();
    h *= 1000003;
    h ^= (entryTag == null) ? 0 : entryTag.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "TaskEvent{eventId=" + eventId + ", commonParams=" + commonParams + ", action=" + action
        + ", params=" + params + ", type=" + type + ", status=" + status + ", operationType=" + operationType
        + ", operationDirection=" + operationDirection + ", sessionId=" + sessionId
        + ", extraMessage=" + extraMessage + ", ratio=" + ratio + ", details=" + details
        + ", entryTag=" + entryTag + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TaskEvent) {
      TaskEvent that = (TaskEvent) o;
      // ratio is compared by bit pattern, matching hashCode. As a result, NaN equals NaN, while
      // 0.0f and -0.0f are not equal.
      return eventId.equals(that.eventId())
          && commonParams.equals(that.commonParams())
          && action.equals(that.action())
          && (params == null ? that.params() == null : params.equals(that.params()))
          && (type == null ? that.type() == null : type.equals(that.type()))
          && (status == null ? that.status() == null : status.equals(that.status()))
          && (operationType == null ? that.operationType() == null
              : operationType.equals(that.operationType()))
          && (operationDirection == null ? that.operationDirection() == null
              : operationDirection.equals(that.operationDirection()))
          && (sessionId == null ? that.sessionId() == null : sessionId.equals(that.sessionId()))
          && (extraMessage == null ? that.extraMessage() == null : extraMessage.equals(that.extraMessage()))
          && Float.floatToIntBits(ratio) == Float.floatToIntBits(that.ratio())
          && (details == null ? that.details() == null : details.equals(that.details()))
          && (entryTag == null ? that.entryTag() == null : entryTag.equals(that.entryTag()));
    }
    return false;
  }

  public TaskEventData(String eventId, CommonParams commonParams, String action,
                       String params, String type, String status, String operationType,
                       String operationDirection, String sessionId, String extraMessage, float ratio,
                       String details, Map<String, JsonElement> entryTag) {
    this.eventId = eventId;
    this.commonParams = commonParams;
    this.action = action;
    this.params = params;
    this.type = type;
    this.status = status;
    this.operationType = operationType;
    this.operationDirection = operationDirection;
    this.sessionId = sessionId;
    this.extraMessage = extraMessage;
    this.ratio = ratio;
    this.details = details;
    this.entryTag = entryTag;
  }

  /**
   * Mutable builder with public fields, where ratio is a boxed Float so that null means it was
   * never set. This class has no entryTag setter: entryTag is filled by the copying constructor or
   * by assigning the public field.
   */
  public static final class TaskEventDataBuilder extends Builder {
    public String eventId;
    public CommonParams commonParams;
    public String action;
    public String params;
    public String type;
    public String status;
    public String operationType;
    public String operationDirection;
    public String sessionId;
    public String extraMessage;
    public Float ratio;
    public String details;
    public Map<String, JsonElement> entryTag;

    public TaskEventDataBuilder() {
    }

    /**
     * Copies every field from any TaskEvent. ratio is autoboxed, so a builder made this way always
     * counts ratio as set.
     */
    public TaskEventDataBuilder(TaskEvent source) {
      this.eventId = source.eventId();
      this.commonParams = source.commonParams();
      this.action = source.action();
      this.params = source.params();
      this.type = source.type();
      this.status = source.status();
      this.operationType = source.operationType();
      this.operationDirection = source.operationDirection();
      this.sessionId = source.sessionId();
      this.extraMessage = source.extraMessage();
      this.ratio = source.ratio();
      this.details = source.details();
      this.entryTag = source.entryTag();
    }

    @Override
    public Builder setEventId(String eventId) {
      // Null eventId and action are rejected immediately. setCommonParams has no such check, and a
      // null commonParams surfaces only as missing in autoBuild.
      if (eventId == null) {
        throw new NullPointerException("Null eventId");
      }
      this.eventId = eventId;
      return this;
    }

    @Override
    public Builder setCommonParams(CommonParams commonParams) {
      this.commonParams = commonParams;
      return this;
    }

    @Override
    public Builder setAction(String action) {
      if (action == null) {
        throw new NullPointerException("Null action");
      }
      this.action = action;
      return this;
    }

    @Override
    public Builder setParams(String params) {
      this.params = params;
      return this;
    }

    @Override
    public Builder setType(String type) {
      this.type = type;
      return this;
    }

    @Override
    public Builder setStatus(String status) {
      this.status = status;
      return this;
    }

    @Override
    public Builder setOperationType(String operationType) {
      this.operationType = operationType;
      return this;
    }

    @Override
    public Builder setOperationDirection(String operationDirection) {
      this.operationDirection = operationDirection;
      return this;
    }

    @Override
    public Builder setSessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    @Override
    public Builder setExtraMessage(String extraMessage) {
      this.extraMessage = extraMessage;
      return this;
    }

    @Override
    public Builder setRatio(float ratio) {
      this.ratio = ratio;
      return this;
    }

    @Override
    public Builder setDetails(String details) {
      this.details = details;
      return this;
    }

    @Override
    public TaskEvent autoBuild() {
      // Reports all missing required fields at once. For example, a new builder given only an
      // eventId fails with "Missing required properties: commonParams action ratio". String fields
      // other than eventId and action, and entryTag, may stay null.
      String missing = "";
      if (eventId == null) {
        missing += " eventId";
      }
      if (commonParams == null) {
        missing += " commonParams";
      }
      if (action == null) {
        missing += " action";
      }
      if (ratio == null) {
        missing += " ratio";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }

      // ratio is unboxed here, and the null check above guarantees it has been set.
      return new TaskEventData(eventId, commonParams, action, params, type, status, operationType,
          operationDirection, sessionId, extraMessage, ratio, details, entryTag);
    }
  }
}
