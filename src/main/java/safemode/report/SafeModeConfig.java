/*
 * Supplies the app, build, user, network and location values that CommonPackageBuilder copies into
 * report packages, plus the uploader that SafeModeSender uses to send batches.
 */
package safemode.report;

import app.logging2.Metrics;

import com.kuaishou.client.log.packages.nano.ClientLog;

public abstract interface SafeModeConfig
{
  public abstract String getAppId();
  
  public abstract String getAppKey();
  
  public abstract int getNetworkType();
  
  public abstract int getProduct();
  
  public abstract String getSubBiz();
  
  public abstract String getVersionName();
  
  public abstract boolean isSafeModeEnabled();
  
  EventUploader<ClientLog.BatchReportEvent> getUploader();
  
  int getBuildType();
  
  /**
   * Null means no time difference is known, and buildTimePackage then leaves the sync fields
   * unset.
   */
  Long getClientTimeDifference();
  
  String getSessionId();

  boolean isDebugMode();
  
  String getUserFlag();
  
  int getVersionCode();

  String getChannel();

  String getDeviceId();

  Metrics getLocation();

  String getPackageName();

  int getPlatform();

  Long getUserId();
}
