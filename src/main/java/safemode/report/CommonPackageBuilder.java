/*
 * Assembles the common metadata package attached to safe-mode reports from a SafeModeConfig and
 * optional per-call CommonParams. build fills the service fields and global attributes from the
 * params, then adds identity, device, app, network, location and time sub-packages, replacing each
 * null string it reads with an empty one. Device info is built once through a lazy holder, while
 * the ISP name and time zone label are cached in fields, so one builder keeps that state across
 * calls.
 */
package safemode.report;

import com.google.gson.JsonObject;

import android.content.Context;
import android.os.Build;

import app.logging2.Metrics;

import app.pair.Lazy;
import app.pair.LazyFactory;
import kotlin.jvm.functions.Function0;

import com.velbeno.utility.NetworkUtils;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import app.statpackage.AppInfo;
import app.statpackage.StatPackage;
import app.statpackage.DeviceInfo;
import app.statpackage.LocationInfo;
import app.statpackage.NetworkInfo;
import app.statpackage.TimeInfo;
import app.statpackage.IdentityPackage;

import params.CommonParams;

public final class CommonPackageBuilder
{
  public final SafeModeConfig configuration;

  /**
   * Built on the first getDeviceInfo call and reused afterwards.
   */
  public final Lazy<DeviceInfo> devicePackageLazy = LazyFactory.lazy(new Function0<DeviceInfo>()
  {
    public final DeviceInfo invoke()
    {
      return buildDeviceInfo();
    }
  });
  /**
   * Caches filled by buildTimePackage and buildNetworkPackage; an empty value means not yet
   * resolved.
   */
  public String timeZone = "";
  public String isp = "";
  public final AtomicInteger ispRetryCount = new AtomicInteger();

  public CommonPackageBuilder(SafeModeConfig configuration, Context context)
  {
    this.configuration = configuration;
  }

  // Default-argument bridge: bit 0 of mask replaces params with null
  public static StatPackage buildDefault(CommonPackageBuilder builder, CommonParams params, String ignoredText, boolean ignoredFlag, int mask)
  {
    // SafeModeReporter passes mask 6, and 6 & 1 is 0, so its params are used; a mask of 1 or 7
    // would build with null params. The text and flag arguments are not read.
    return builder.build((mask & 1) != 0 ? null : params);
  }

  public final DeviceInfo buildDeviceInfo()
  {
    DeviceInfo deviceInfo = new DeviceInfo();
    deviceInfo.osVersion = String.valueOf(Build.VERSION.SDK_INT);
    // For manufacturer X and model Y the label is "X(Y)".
    deviceInfo.model = (Build.MANUFACTURER + "(" + Build.MODEL + ")");
    return deviceInfo;
  }

  public final AppInfo buildAppPackage(CommonParams params)
  {
    // Each string taken from the configuration, locale or params is replaced by "" when null, so
    // the AppInfo string fields are never null.
    String container = null;
    AppInfo appInfo = new AppInfo();
    String value = this.configuration.getVersionName();
    if (value == null)
      value = "";
    appInfo.versionName = value;
    appInfo.versionCode = this.configuration.getVersionCode();
    value = this.configuration.getChannel();
    if (value == null)
      value = "";
    appInfo.channel = value;
    Locale locale = Locale.getDefault();
    value = locale.getLanguage();
    if (value == null)
      value = "";
    appInfo.language = value;
    appInfo.platform = this.configuration.getPlatform();
    appInfo.product = this.configuration.getProduct();
    value = this.configuration.getPackageName();
    if (value == null)
      value = "";
    appInfo.packageName = value;
    appInfo.buildType = this.configuration.getBuildType();
    if (params != null)
      container = params.getContainer();
    if (container == null)
      container = "";
    appInfo.container = container;
    return appInfo;
  }

  public final IdentityPackage buildIdentityPackage()
  {
    IdentityPackage userInfo = new IdentityPackage();
    Long userId = this.configuration.getUserId();
    // A missing user id becomes 0, and a missing device id or user flag becomes an empty string;
    // the device id is copied as returned, with no prefix stripping.
    if (userId == null)
      userId = Long.valueOf(0L);
    userInfo.userId = userId.longValue();
    String deviceId = this.configuration.getDeviceId();
    if (deviceId == null)
      deviceId = "";
    userInfo.deviceId = deviceId;
    String userFlag = this.configuration.getUserFlag();
    if (userFlag == null)
      userFlag = "";
    userInfo.userFlag = userFlag;
    return userInfo;
  }

  public final LocationInfo buildLocationPackage()
  {
    LocationInfo locationInfo = new LocationInfo();
    Metrics location = this.configuration.getLocation();
    // Without a location, all LocationInfo fields keep their defaults. The field pairs are as
    // written here: referrer to city, path to country, query to province, userAgent to street,
    // host to unnormalized, sessionId to county.
    if (location != null)
    {
      String value = location.referrer;
      if (value == null)
        value = "";
      locationInfo.city = value;
      value = location.path;
      if (value == null)
        value = "";
      locationInfo.country = value;
      locationInfo.latitude = location.latitude;
      locationInfo.longitude = location.longitude;
      value = location.query;
      if (value == null)
        value = "";
      locationInfo.province = value;
      value = location.userAgent;
      if (value == null)
        value = "";
      locationInfo.street = value;
      value = location.host;
      if (value == null)
        value = "";
      locationInfo.unnormalized = value;
      value = location.sessionId;
      if (value == null)
        value = "";
      locationInfo.county = value;
    }
    return locationInfo;
  }

  public final NetworkInfo buildNetworkPackage()
  {
    NetworkInfo networkInfo = new NetworkInfo();
    networkInfo.type = this.configuration.getNetworkType();
    // The ISP lookup is retried a limited number of times while it stays empty
    if (((this.isp == null) || (this.isp.length() == 0)) && (this.ispRetryCount.get() < 5))
    {
      this.isp = NetworkUtils.getIsp();
      this.ispRetryCount.incrementAndGet();
    }
    networkInfo.isp = this.isp == null ? "" : this.isp;
    return networkInfo;
  }

  public final TimeInfo buildTimePackage()
  {
    TimeInfo timeInfo = new TimeInfo();
    Long timeDifference = this.configuration.getClientTimeDifference();
    if (timeDifference != null)
    {
      // A syncStatus of 1 marks that a client time difference is known; when it is null, both
      // fields keep their defaults.
      timeInfo.syncStatus = 1;
      timeInfo.clientTimeDifference = timeDifference;
    }
    // The time zone label is computed only while none is cached
    if ((this.timeZone == null) || (this.timeZone.length() == 0))
    {
      TimeZone defaultZone = TimeZone.getDefault();
      // The label is the short standard-time name, a space and the zone ID, and it starts with a
      // space if the name lookup fails. Because it is cached, later changes to the default zone
      // are not picked up.
      this.timeZone = (getTimeZoneName(defaultZone) + " " + defaultZone.getID());
    }
    timeInfo.timeZone = this.timeZone;
    return timeInfo;
  }

  public final String getTimeZoneName(TimeZone zone)
  {
    String name = "";
    if (zone != null)
    {
      try
      {
        // Passing false asks for the standard-time short name; any Throwable falls back to "".
        String displayName = zone.getDisplayName(false, TimeZone.SHORT);
        if (displayName != null)
          name = displayName;
      }
      catch (Throwable ignored)
      {
      }
    }
    return name;
  }

  public final DeviceInfo getDeviceInfo()
  {
    return (DeviceInfo)this.devicePackageLazy.getValue();
  }

  public final StatPackage build(CommonParams params)
  {
    StatPackage commonPackage = new StatPackage();
    String value;
    if (params != null)
    {
      value = params.getServiceName();
      if (value == null)
        value = "";
      commonPackage.serviceName = value;
      value = params.getSubBiz();
      if (value == null)
        value = "";
      commonPackage.subBiz = value;
      commonPackage.needEncrypt = params.isNeedEncrypt();
      value = params.getH5ExtraAttr();
      if (value == null)
        value = "";
      commonPackage.h5ExtraAttr = value;
    }
    // The azeroth marker is stripped from the attributes before they are serialized
    if (params != null)
    {
      JsonObject paramsGlobalAttr = params.getEventParams();
      if (paramsGlobalAttr != null)
        paramsGlobalAttr.remove("from_azeroth");
    }
    JsonObject globalAttr = null;
    if (params != null)
      globalAttr = params.getEventParams();
    if (globalAttr == null)
      globalAttr = new JsonObject();
    commonPackage.globalAttr = globalAttr.toString();
    commonPackage.identityPackage = buildIdentityPackage();
    commonPackage.devicePackage = getDeviceInfo();
    commonPackage.appPackage = buildAppPackage(params);
    commonPackage.networkPackage = buildNetworkPackage();
    commonPackage.locationPackage = buildLocationPackage();
    commonPackage.timePackage = buildTimePackage();
    return commonPackage;
  }
}
