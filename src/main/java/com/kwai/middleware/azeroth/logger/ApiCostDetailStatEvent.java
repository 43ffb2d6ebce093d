/*
 * Immutable record of the cost statistics for one API request: phase timings, sizes, HTTP and
 * error results, connection facts and a sampling ratio. builder() returns an
 * ApiCostDetailStatEventImpl.BuilderImpl with nearly every field preset. Callers overwrite the
 * fields they measured, and build() delegates to autoBuild. Accessors and setters match one for
 * one, so adding a field means adding an accessor, a setter and usually a default in builder().
 */
package com.kwai.middleware.azeroth.logger;

/**
 * 通过接口统计处理事件
 */
public abstract class ApiCostDetailStatEvent {

  /**
   * Every setter except setRetryTimes gets a starting value here: 0 for numbers, false for flags
   * and the empty string for text. An event built without further calls therefore reports zero
   * costs, sizes and codes.
   */
  public static Builder builder() {
    // The chain only works because each abstract setter returns the Builder.
    return new ApiCostDetailStatEventImpl.BuilderImpl()
        .setApiRequestId(0)
        .setBytesReceived(0)
        .setBytesSent(0)
        .setBytesToReceive(0)
        .setBytesToSend(0)
        .setConnectEstablishCost(0)
        .setConnectEstablishStart(0)
        .setConnectionDetails("")
        .setDnsCost(0)
        .setDnsStart(0)
        .setErrorCode(0)
        .setErrorMessage("")
        .setHost("")
        .setHttpCode(0)
        .setKeepAlive(false)
        .setProxyUsed(false)
        .setRatio(0)
        .setRequestCost(0)
        .setRequestId("")
        .setRequestSize(0)
        .setRequestStart(0)
        .setResponseCost(0)
        .setResponseSize(0)
        .setResponseStart(0)
        .setResponseSummary("")
        .setTaskStart(0)
        .setTotalCost(0)
        .setWaitingResponseCost(0)
        .setUrl("")
        .setXKslogid("")
        .setErrorDomain("");
  }

  /**
   * 接口请求url
   */
  public abstract String url();

  /**
   * 接口请求host
   */
  public abstract String host();

  /**
   * 接口请求所属对象
   */
  public abstract String errorDomain();

  /**
   * 请求任务开始时间
   */
  public abstract long taskStart();

  /**
   * 请求总时间
   */
  public abstract long totalCost();


  /**
   * 开始dns解析时间
   */
  public abstract long dnsStart();

  /**
   * dns解析耗时
   */
  public abstract long dnsCost();

  /**
   * 开始连接建立时间
   */
  public abstract long connectEstablishStart();

  /**
   * 连接建立耗时
   */
  public abstract long connectEstablishCost();

  /**
   * 开始请求发送
   */
  public abstract long requestStart();

  /**
   * 发送请求数据阶段耗时
   */
  public abstract long requestCost();

  /**
   * 请求大小
   */
  public abstract long requestSize();

  /**
   * 等待返回耗时
   */
  public abstract long waitingResponseCost();

  /**
   * 开始接收响应
   */
  public abstract long responseStart();

  /**
   * 接收返回耗时
   */
  public abstract long responseCost();

  /**
   * 返回大小
   */
  public abstract long responseSize();

  /**
   * 状态码
   */
  public abstract int httpCode();


  /**
   * 任务ID
   */
  public abstract long apiRequestId();

  /**
   * 是否复用连接
   */
  public abstract boolean keepAlive();

  /**
   * 重试次数
   */
  public abstract String retryTimes();

  /**
   * 返回结果概述
   */
  public abstract String responseSummary();

  /**
   * 采样率
   */
  public abstract float ratio();

  /**
   * 是否使用代理
   */
  public abstract boolean proxyUsed();

  /**
   * socket 创建细节
   */
  public abstract String connectionDetails();

  /**
   * 发送的序列化里字节大小
   */
  public abstract int bytesToSend();

  /**
   * 发送的原始字节大小
   */
  public abstract int bytesSent();

  /**
   * 接收的序列化里字节大小
   */
  public abstract int bytesToReceive();

  /**
   * 接收的原始字节大小
   */
  public abstract int bytesReceived();

  /**
   * 本次请求的request_id
   */
  public abstract String requestId();

  /**
   * 返回的错误码
   */
  public abstract int errorCode();

  /**
   * 返回的错误信息
   */
  public abstract String errorMessage();

  /**
   * 返回的logid
   */
  public abstract String xKslogid();

  /**
   * Abstract builder whose setters each return the Builder so that calls chain. A concrete class
   * must implement every setter and autoBuild.
   */
  public static abstract class Builder {
    /**
     * Assembles the event from whatever values were set; build() is the public entry point that
     * calls it.
     */
    public abstract ApiCostDetailStatEvent autoBuild();

    public abstract Builder setErrorDomain(String errorDomain);

    public abstract Builder setRequestId(String requestId);

    public abstract Builder setErrorCode(int errorCode);

    public abstract Builder setErrorMessage(String errorMessage);

    public abstract Builder setXKslogid(String xKslogid);

    public abstract Builder setUrl(String url);

    public abstract Builder setHost(String host);

    public abstract Builder setTaskStart(long taskStart);

    /**
     * Set independently of the phase costs below; nothing here checks that it covers the dns,
     * connect, request, waiting and response costs.
     */
    public abstract Builder setTotalCost(long totalCost);

    public abstract Builder setDnsStart(long dnsStart);

    public abstract Builder setDnsCost(long dnsCost);

    public abstract Builder setConnectEstablishStart(long connectEstablishStart);

    public abstract Builder setConnectEstablishCost(long connectEstablishCost);

    public abstract Builder setRequestStart(long requestStart);

    public abstract Builder setRequestCost(long requestCost);

    /**
     * requestSize and responseSize are long, while the four byte counters below are int.
     */
    public abstract Builder setRequestSize(long requestSize);

    public abstract Builder setWaitingResponseCost(long waitingResponseCost);

    public abstract Builder setResponseStart(long responseStart);

    public abstract Builder setResponseCost(long responseCost);

    public abstract Builder setResponseSize(long responseSize);

    public abstract Builder setHttpCode(int httpCode);

    public abstract Builder setApiRequestId(long apiRequestId);

    public abstract Builder setKeepAlive(boolean keepAlive);

    /**
     * retryTimes is text rather than a number, and builder() gives it no default.
     */
    public abstract Builder setRetryTimes(String retryTimes);

    public abstract Builder setResponseSummary(String summary);

    /**
     * builder() starts the ratio at 0, and this float has no range check here.
     */
    public abstract Builder setRatio(float ratio);

    public abstract Builder setProxyUsed(boolean proxyUsed);

    public abstract Builder setConnectionDetails(String connectionDetails);

    public abstract Builder setBytesToSend(int bytesToSend);

    public abstract Builder setBytesSent(int bytesSent);

    public abstract Builder setBytesToReceive(int bytesToReceive);

    public abstract Builder setBytesReceived(int bytesReceived);

    /**
     * Adds no checks of its own; unlike the other builders here, it passes no field to at.o before
     * returning.
     */
    public ApiCostDetailStatEvent build() {
      return autoBuild();
    }
  }
}
