package log.config;

import app.logging2.LogFilter;

import java.util.List;

/**
 * getSafeModeConfig returns a LogFilter, not a SafeModeConfig. Excluded events and ignored events
 * are two separate lists.
 */
public abstract interface LogFeatureConfig
{
  public abstract LogFilter getSafeModeConfig();

  public abstract boolean isEnabled();

  public abstract List<String> getExcludedEvents();

  public abstract boolean isDebugLogging();

  public abstract boolean isUploadOnWifi();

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
}
