/*
 * Declares the switches and limits that steer log reporting: enablement, sampling and error rates,
 * batch size and interval, compression, encryption, retry and event exclusion lists. By default,
 * Wi-Fi-only upload, launch reports and network stats are off.
 */
package log.config;

import app.logging2.LogFilter;

import java.util.List;

public abstract interface LogFeatureConfig
{
  public abstract LogFilter getHeartBeatDegradeConfig();

  public abstract boolean isEnabled();

  public abstract List<String> getExcludedEvents();

  public abstract boolean isDebugLogging();

  public default boolean isUploadOnWifi() {
    return false;
  }

  public abstract int getBatchLimit();

  public abstract long getIntervalMillis();

  public abstract float getSampleRate();

  public abstract boolean isRealtime();

  public abstract boolean isTestMode();

  public abstract float getErrorRate();

  public abstract boolean isCompressed();

  public abstract boolean isEncrypted();

  public abstract boolean isRetryEnabled();

  public abstract boolean isBackgroundUpload();

  public abstract boolean isForeground();

  public abstract List<String> getIgnoredEvents();

  public abstract boolean isUserRouteTraceEnabled();

  /**
   * Follows isUserRouteTraceEnabled unless an implementation overrides it.
   */
  public default boolean isRouteTraceEnabled() {
    return isUserRouteTraceEnabled();
  }

  /**
   * Seconds after midnight that still count as the day before, for heartbeats.
   */
  public default int getDayOffsetSeconds() {
    // Zero means no time after midnight is moved back a day; a value of 3600 would count times up
    // to 01:00 as the previous day.
    return 0;
  }

  public default boolean isColdLaunchReportEnabled() {
    return false;
  }

  public default boolean isHotLaunchReportEnabled() {
    return false;
  }

  public default boolean isNetworkStatEnabled() {
    return false;
  }
}
