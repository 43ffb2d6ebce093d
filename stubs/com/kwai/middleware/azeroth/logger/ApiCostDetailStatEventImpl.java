/*
 * Stand-in, not the app's code: the generated value class behind ApiCostDetailStatEvent of the maker's
 * middleware logger (not served by any registry). It holds what the builder was given.
 */
package com.kwai.middleware.azeroth.logger;


/**
 * Holds an API cost event exactly as it was set on its builder. Each BuilderImpl setter stores its
 * value in a field, autoBuild copies every one of those fields into a new event's final fields,
 * and each accessor returns its copy. Because of that copy, later setter calls on the same builder
 * leave an event already built unchanged. A field never set keeps Java's default of null, zero or
 * false.
 */
final class ApiCostDetailStatEventImpl extends ApiCostDetailStatEvent {
  private final String url;
  private final String host;
  private final String errorDomain;
  private final long taskStart;
  private final long totalCost;
  private final long dnsStart;
  private final long dnsCost;
  private final long connectEstablishStart;
  private final long connectEstablishCost;
  private final long requestStart;
  private final long requestCost;
  private final long requestSize;
  private final long waitingResponseCost;
  private final long responseStart;
  private final long responseCost;
  private final long responseSize;
  private final int httpCode;
  private final long apiRequestId;
  private final boolean keepAlive;
  private final String retryTimes;
  private final String responseSummary;
  private final float ratio;
  private final boolean proxyUsed;
  private final String connectionDetails;
  private final int bytesToSend;
  private final int bytesSent;
  private final int bytesToReceive;
  private final int bytesReceived;
  private final String requestId;
  private final int errorCode;
  private final String errorMessage;
  private final String xKslogid;

  ApiCostDetailStatEventImpl(BuilderImpl builder) {
    this.url = builder.url;
    this.host = builder.host;
    this.errorDomain = builder.errorDomain;
    this.taskStart = builder.taskStart;
    this.totalCost = builder.totalCost;
    this.dnsStart = builder.dnsStart;
    this.dnsCost = builder.dnsCost;
    this.connectEstablishStart = builder.connectEstablishStart;
    this.connectEstablishCost = builder.connectEstablishCost;
    this.requestStart = builder.requestStart;
    this.requestCost = builder.requestCost;
    this.requestSize = builder.requestSize;
    this.waitingResponseCost = builder.waitingResponseCost;
    this.responseStart = builder.responseStart;
    this.responseCost = builder.responseCost;
    this.responseSize = builder.responseSize;
    this.httpCode = builder.httpCode;
    this.apiRequestId = builder.apiRequestId;
    this.keepAlive = builder.keepAlive;
    this.retryTimes = builder.retryTimes;
    this.responseSummary = builder.responseSummary;
    this.ratio = builder.ratio;
    this.proxyUsed = builder.proxyUsed;
    this.connectionDetails = builder.connectionDetails;
    this.bytesToSend = builder.bytesToSend;
    this.bytesSent = builder.bytesSent;
    this.bytesToReceive = builder.bytesToReceive;
    this.bytesReceived = builder.bytesReceived;
    this.requestId = builder.requestId;
    this.errorCode = builder.errorCode;
    this.errorMessage = builder.errorMessage;
    this.xKslogid = builder.xKslogid;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String host() {
    return host;
  }

  @Override
  public String errorDomain() {
    return errorDomain;
  }

  @Override
  public long taskStart() {
    return taskStart;
  }

  @Override
  public long totalCost() {
    return totalCost;
  }

  @Override
  public long dnsStart() {
    return dnsStart;
  }

  @Override
  public long dnsCost() {
    return dnsCost;
  }

  @Override
  public long connectEstablishStart() {
    return connectEstablishStart;
  }

  @Override
  public long connectEstablishCost() {
    return connectEstablishCost;
  }

  @Override
  public long requestStart() {
    return requestStart;
  }

  @Override
  public long requestCost() {
    return requestCost;
  }

  @Override
  public long requestSize() {
    return requestSize;
  }

  @Override
  public long waitingResponseCost() {
    return waitingResponseCost;
  }

  @Override
  public long responseStart() {
    return responseStart;
  }

  @Override
  public long responseCost() {
    return responseCost;
  }

  @Override
  public long responseSize() {
    return responseSize;
  }

  @Override
  public int httpCode() {
    return httpCode;
  }

  @Override
  public long apiRequestId() {
    return apiRequestId;
  }

  @Override
  public boolean keepAlive() {
    return keepAlive;
  }

  @Override
  public String retryTimes() {
    return retryTimes;
  }

  @Override
  public String responseSummary() {
    return responseSummary;
  }

  @Override
  public float ratio() {
    return ratio;
  }

  @Override
  public boolean proxyUsed() {
    return proxyUsed;
  }

  @Override
  public String connectionDetails() {
    return connectionDetails;
  }

  @Override
  public int bytesToSend() {
    return bytesToSend;
  }

  @Override
  public int bytesSent() {
    return bytesSent;
  }

  @Override
  public int bytesToReceive() {
    return bytesToReceive;
  }

  @Override
  public int bytesReceived() {
    return bytesReceived;
  }

  @Override
  public String requestId() {
    return requestId;
  }

  @Override
  public int errorCode() {
    return errorCode;
  }

  @Override
  public String errorMessage() {
    return errorMessage;
  }

  @Override
  public String xKslogid() {
    return xKslogid;
  }

  static final class BuilderImpl extends ApiCostDetailStatEvent.Builder {
    String url;
    String host;
    String errorDomain;
    long taskStart;
    long totalCost;
    long dnsStart;
    long dnsCost;
    long connectEstablishStart;
    long connectEstablishCost;
    long requestStart;
    long requestCost;
    long requestSize;
    long waitingResponseCost;
    long responseStart;
    long responseCost;
    long responseSize;
    int httpCode;
    long apiRequestId;
    boolean keepAlive;
    String retryTimes;
    String responseSummary;
    float ratio;
    boolean proxyUsed;
    String connectionDetails;
    int bytesToSend;
    int bytesSent;
    int bytesToReceive;
    int bytesReceived;
    String requestId;
    int errorCode;
    String errorMessage;
    String xKslogid;

    @Override
    public ApiCostDetailStatEvent.Builder setErrorDomain(String value) {
      this.errorDomain = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setRequestId(String value) {
      this.requestId = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setErrorCode(int value) {
      this.errorCode = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setErrorMessage(String value) {
      this.errorMessage = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setXKslogid(String value) {
      this.xKslogid = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setUrl(String value) {
      this.url = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setHost(String value) {
      this.host = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setTaskStart(long value) {
      this.taskStart = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setTotalCost(long value) {
      this.totalCost = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setDnsStart(long value) {
      this.dnsStart = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setDnsCost(long value) {
      this.dnsCost = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setConnectEstablishStart(long value) {
      this.connectEstablishStart = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setConnectEstablishCost(long value) {
      this.connectEstablishCost = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setRequestStart(long value) {
      this.requestStart = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setRequestCost(long value) {
      this.requestCost = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setRequestSize(long value) {
      this.requestSize = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setWaitingResponseCost(long value) {
      this.waitingResponseCost = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setResponseStart(long value) {
      this.responseStart = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setResponseCost(long value) {
      this.responseCost = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setResponseSize(long value) {
      this.responseSize = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setHttpCode(int value) {
      this.httpCode = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setApiRequestId(long value) {
      this.apiRequestId = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setKeepAlive(boolean value) {
      this.keepAlive = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setRetryTimes(String value) {
      this.retryTimes = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setResponseSummary(String value) {
      this.responseSummary = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setRatio(float value) {
      this.ratio = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setProxyUsed(boolean value) {
      this.proxyUsed = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setConnectionDetails(String value) {
      this.connectionDetails = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setBytesToSend(int value) {
      this.bytesToSend = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setBytesSent(int value) {
      this.bytesSent = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setBytesToReceive(int value) {
      this.bytesToReceive = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent.Builder setBytesReceived(int value) {
      this.bytesReceived = value;
      return this;
    }

    @Override
    public ApiCostDetailStatEvent autoBuild() {
      return new ApiCostDetailStatEventImpl(this);
    }
  }
}
