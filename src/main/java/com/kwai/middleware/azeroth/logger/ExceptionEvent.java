/*
 * Abstract exception log event holding a type name, a message, common parameters and an event ID,
 * built through ExceptionEventImpl.BuilderImpl. convertFrom maps integer type codes to names, and
 * both setTypeCode and setThrowable in the builder rely on it.
 */
package com.kwai.middleware.azeroth.logger;

import android.util.Log;

public abstract class ExceptionEvent {

  /**
   * 异常日志类型，如 CRASH、ANR 等
   */
  public abstract String type();

  /**
   * 异常内容可以直接放到message里面
   */
  public abstract String message();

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
   * @return 异常客户端日志事件建造者
   */
  public abstract Builder toBuilder();

  /**
   * 构建异常客户端日志事件，默认类型为 EXCEPTION
   *
   * @return 异常客户端日志事件建造者
   */
  public static Builder builder() {
    final Builder builder = new ExceptionEventImpl.BuilderImpl();
    // Code 2 maps to "EXCEPTION", so a fresh builder already carries that type name.
    builder.setTypeCode(2);
    return builder;
  }

  /**
   * 获取异常字符串
   */
  public static String convertFrom(final int type) {
    // Codes 0 to 16 each map to one name. Code 2 and any code outside that range, such as -1 or
    // 17, fall through to "EXCEPTION".
    switch (type) {
      case 1:
        return "CRASH";
      case 3:
        return "ANR";
      case 4:
        return "NATIVE_CRASH";
      case 5:
        return "OOM";
      case 6:
        return "FLUTTER_EXCEPTION";
      case 7:
        return "OOM_STACKS";
      case 8:
        return "ABNORMAL_EXIT";
      case 9:
        return "NATIVE_LEAK";
      case 10:
        return "MEMORY_MONITOR";
      case 11:
        return "FD_STACKS";
      case 12:
        return "THREAD_STACKS";
      case 13:
        return "LONG_BLOCK";
      case 14:
        return "DEAD_LOOP";
      case 15:
        return "SYSTEM_EXIT_STAT";
      // Although 0 is listed out of numeric order, it still yields "UNKNOWN_TYPE" and not the
      // default.
      case 0:
        return "UNKNOWN_TYPE";
      case 16:
        return "METRICS_DIAGNOSTIC_PAYLOAD";
      case 2:
      default:
        return "EXCEPTION";
    }
  }

  public static abstract class Builder {
    public abstract Builder setCommonParams(CommonParams commonParams);

    public abstract Builder setEventId(String eventId);

    public abstract Builder setMessage(String message);

    public abstract Builder setType(String type);

    /**
     * Stores the name rather than the number, so code 3 reads back from type() as "ANR".
     */
    public Builder setTypeCode(final int type) {
      setType(ExceptionEvent.convertFrom(type));
      return this;
    }

    public Builder setThrowable(Throwable throwable) {
      // The full stack trace text becomes the message; Android's getStackTraceString yields an
      // empty string for a null throwable.
      setMessage(Log.getStackTraceString(throwable));
      // Always resets the type to "EXCEPTION", overwriting any earlier type, so any other type
      // must be set after this call.
      return setTypeCode(2);
    }

    public abstract ExceptionEvent autoBuild();

    public ExceptionEvent build() {
      ExceptionEvent exceptionEvent = autoBuild();
      // Only the message, after building, goes to at.o.d; the type is not passed to it.
      at.o.d(exceptionEvent.message(), "exception event action is empty string");
      return exceptionEvent;
    }
  }
}
