/*
 * Gathers a device snapshot into a DeviceStatEvent and hands it to the callback given to start.
 * start registers a receiver for the sticky ACTION_BATTERY_CHANGED broadcast. On each delivery the
 * receiver stores temperature, level and charging state in fields, queues buildDeviceStatePackage
 * on a background executor at most once an hour, and then unregisters itself. The builder combines
 * those battery fields with display, memory, disk, audio, identifier, ROM and permission data. A
 * separate storage routine measures app directories one level deep through StorageInfo and reports
 * whole megabytes in a BridgeResult.
 */
package com.velbeno.drabelia.log.data;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;

import app.common.ReceiverUtils;

import app.log4.SocUtils;

import app.utils.CpuInfo;
import app.utils.DeviceIdHelper;
import app.utils.DeviceUtils;
import app.utils.IntentExtras;
import app.utils.ProcessChecker;

import com.google.common.collect.Iterables;
import com.google.gson.Gson;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.velbeno.drabelia.autolog.AutoLogHelper;
import com.velbeno.utility.TextUtils;

import log.config.LogConfig;

import devicestat.BridgeResult;
import devicestat.NotificationSetting;
import devicestat.SwitchAuthStatus;

import app.utils.FileUtils;

import executor.BackgroundExecutor;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AppDeviceStatCollector implements DataCollector<ClientStat.DeviceStatEvent> {

  public final Context mContext;
  public final LogConfig mLogConfiguration;
  /**
   * Set by start and read by the receiver's background task; while it is null, a built event is
   * discarded.
   */
  public DataCollector.OnCompleted<ClientStat.DeviceStatEvent> mDeviceStatEventOnCompleted;

  /**
   * These three battery fields are written by the receiver and later read by
   * buildDeviceStatePackage; they stay 0/false until the first broadcast arrives.
   */
  public boolean mIsCharging;
  public int mBatteryTemperature;
  public int mBatteryLevel;
  /**
   * Starting at -1 makes the first broadcast always pass the one-hour check in the receiver.
   */
  public long mLastCollectDeviceInfoTime = -1;
  /**
   * Static, so every instance shares it; this class only reads it, in buildExtraDetectionInfo.
   */
  public static StackTraceElement[] sTraceElements;

  public AppDeviceStatCollector(Context context, LogConfig logConfiguration) {
    mContext = context;
    mLogConfiguration = logConfiguration;
  }

  /**
   * Handles one battery broadcast per start, because onReceive always ends by calling stop.
   */
  public final BroadcastReceiver mBatteryInfoReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      AutoLogHelper.logComponentOnReceive(this, context, intent);
      mBatteryTemperature = IntentExtras.getIntExtra(intent, "temperature", 0);
      mBatteryLevel = IntentExtras.getIntExtra(intent, "level", 0);
      int status = IntentExtras.getIntExtra(intent,BatteryManager.EXTRA_STATUS, -1);
      // Both CHARGING and FULL count as charging, so a full battery on the charger reports true.
      mIsCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

      // 60 * 60 * 1000 = 3,600,000 ms, so another event is built only when more than an hour has
      // passed since the last one, even across several start calls.
      if (System.currentTimeMillis() - mLastCollectDeviceInfoTime > 60 * 60 * 1000) {
        mLastCollectDeviceInfoTime = System.currentTimeMillis();
        BackgroundExecutor.execute(this::notifyCompleted);
      }

      // Unregisters after the first delivery, so a new start call is needed before the next
      // reading.
      stop();
    }

    private void notifyCompleted() {
      if (mDeviceStatEventOnCompleted != null) {
        mDeviceStatEventOnCompleted.onCompleted(buildDeviceStatePackage());
      }
    }
  };

  /**
   * Returns a JSON object with two keys: installerPath, the app's APK source path, and stack.
   */
  private String buildExtraDetectionInfo() {
    Map<String, Object> map = new HashMap<>();
    map.put("installerPath", mContext.getApplicationInfo().sourceDir);
    StackTraceElement[] sTraceElements = this.sTraceElements;
    StringBuilder stack = new StringBuilder();
    if (sTraceElements != null) {
      for (int i = 0; i < sTraceElements.length; i++) {
        StackTraceElement element = sTraceElements[i];
        // Frames are joined with no separator, each as Class.method(line); a null array leaves
        // stack as an empty string.
        stack.append(element.getClassName() + "." + element.getMethodName() + "(" + element.getLineNumber() + ")");
      }
    }
    map.put("stack", stack.toString());
    return new Gson().toJson(map);
  }

  /**
   * Size report for one directory. totalSize covers every direct child, subFilesSize covers only
   * the plain files, and subFileSizes maps each child directory's name to its size.
   */
  public static class StorageInfo {
    public int mountType = -1;
    public String path;
    public long totalSize;
    public long subFilesSize;
    public Map<String, Long> subFileSizes;

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      String type = "Unknown";
      // Mount types 1, 2 and 3 get a path label; any other value, including the default -1, prints
      // Unknown.
      switch (mountType) {
        case 1:
          type = "/data/data";
          break;
        case 2:
          type = "/sdcard";
          break;
        case 3:
          type = "/Android/data";
          break;
      }
      builder.append("Mounts: ").append(type).append(" ,").append("Name: ").append(path);
      builder.append(" ,TotalSize: ").append(transformBytesInfoMB(totalSize)).append(" ,SubFilesSize: ").append(transformBytesInfoMB(subFilesSize));
      if (subFileSizes != null) {
        builder.append(" ,{");
        // Entries come out in HashMap order, so their order between reports is not fixed.
        for (String key : subFileSizes.keySet()) {
          builder.append(" ").append(key).append(": ").append(transformBytesInfoMB(subFileSizes.get(key)));
        }
        builder.append("}");
      }
      return builder.toString();
    }
  }

  /**
   * Looks only at the direct children of dir; subdirectory sizes come from
   * FileUtils.getDirectorySize. A null dir returns a report with a null path and zero sizes, and
   * an empty or unlistable dir returns zero sizes with the path set.
   */
  private static StorageInfo getDirectoryStorageInfo(File dir, int mountType) {
    StorageInfo info = new StorageInfo();
    info.mountType = mountType;
    if (dir == null) {
      return info;
    }
    info.path = dir.getAbsolutePath();
    File[] files = dir.listFiles();
    if (files == null || files.length <= 0) {
      return info;
    }
    for (int i = 0; i < files.length; i++) {
      File file = files[i];
      // Null entries are skipped, so they add nothing to any total.
      if (file == null) {
        continue;
      }
      if (file.isFile()) {
        long fileSize = file.length();
        info.totalSize += fileSize;
        info.subFilesSize += fileSize;
      } else {
        if (null == info.subFileSizes) {
          info.subFileSizes = new HashMap<>();
        }
        long subDirSize = FileUtils.getDirectorySize(file);
        info.totalSize += subDirSize;
        info.subFileSizes.put(file.getName(), subDirSize);
      }
    }
    return info;
  }

  /**
   * 获取存储使用信息
   *
   * @return the storage occupancy in MB
   */
  private BridgeResult getStorageOCuppy() {
    long totalOCcupy = 0;
    long dataOCcupy = 0;
    long systemCacheOCcupy = 0;
    long dataDedicatedDirOCcupy = 0;
    String descDataDedicatedDirOCcupy = null;
    long sdcardOCcupy = 0;
    String descSdcardStorageOccupy = null;
    long externalDataOCcupy = 0;
    long externalDataDedicatedDirOCcupy = 0;
    String descExternalDataDedicatedDirOCcupy = null;

    // any failure stops the collection; the values gathered so far are kept
    try {
      File supportSdcardLogDir = mLogConfiguration.getSdcardLogDir();
      File logDir = mLogConfiguration.getLogDir();

      // 系统数据目录 ==> /data/data/packagename
      File dataDir = mContext.getFilesDir().getParentFile();

      systemCacheOCcupy = FileUtils.getDirectorySize(mContext.getCacheDir());

      StorageInfo dataInfo = getDirectoryStorageInfo(dataDir, 1);
      dataOCcupy = dataInfo.totalSize;
      // The log directory is measured on its own, so dataDedicatedDirOCcupy reports that directory
      // by itself.
      StorageInfo dataLogInfo = getDirectoryStorageInfo(logDir, 1);
      dataDedicatedDirOCcupy = dataLogInfo.totalSize;
      descDataDedicatedDirOCcupy = "[{" + dataInfo.toString() + "} ,{" + dataLogInfo.toString() + "}]";
      File[] sdCardFiles = null;
      // The sdcard log directory is listed first, so a missing or empty directory leaves
      // sdcardOCcupy at 0 and its description null.
      if (supportSdcardLogDir != null) {
        try {
          sdCardFiles = supportSdcardLogDir.listFiles();
        } catch (Exception e) {
        }
      }
      if (sdCardFiles != null && sdCardFiles.length > 0) {
        StorageInfo sdcardInfo = getDirectoryStorageInfo(supportSdcardLogDir, 2);
        sdcardOCcupy = sdcardInfo.totalSize;
        descSdcardStorageOccupy = sdcardInfo.toString();
      }

      File[] list = null;
      File externalCacheDir = mContext.getExternalCacheDir();
      // The external area is taken as the parent of the external cache dir; without a cache dir,
      // external sizes stay 0.
      File externalFilesDir = externalCacheDir != null ? externalCacheDir.getParentFile() : null;
      if (externalFilesDir != null) {
        try {
          list = externalFilesDir.listFiles();
        } catch (Exception e) {
        }
      }

      if (list != null && list.length > 0) {
        for (int i = 0; i < list.length; i++) {
          File file = list[i];
          if (file.isFile()) {
            externalDataOCcupy += file.length();
          } else if (!file.equals(externalCacheDir)) {
            externalDataOCcupy += FileUtils.getDirectorySize(file);
          } else {
            // The cache dir gets a detailed type-3 report, and its size counts toward both the
            // dedicated figure and the external total.
            StorageInfo externalCacheInfo = getDirectoryStorageInfo(file, 3);
            externalDataDedicatedDirOCcupy = externalCacheInfo.totalSize;
            externalDataOCcupy += externalDataDedicatedDirOCcupy;
            descExternalDataDedicatedDirOCcupy = externalCacheInfo.toString();
          }
        }
      }
    } catch (Exception e) {
    }

    // The total sums the data, sdcard and external figures; systemCacheOCcupy and
    // dataDedicatedDirOCcupy are not added to it.
    totalOCcupy = dataOCcupy + sdcardOCcupy + externalDataOCcupy;

    BridgeResult bridgeResult = new BridgeResult();
    // 磁盘
    bridgeResult.totalStorageOccupy = transformBytesInfoMB(totalOCcupy);
    bridgeResult.dataStorageOccupy = transformBytesInfoMB(dataOCcupy);
    bridgeResult.systemCacheStorageOccupy = transformBytesInfoMB(systemCacheOCcupy);
    bridgeResult.dataDedicatedDirOccupy = transformBytesInfoMB(dataDedicatedDirOCcupy);
    bridgeResult.descDataDedicatedDirOccupy = descDataDedicatedDirOCcupy;
    // Null or empty descriptions are stored as "", so each description field is set to a string.
    if (TextUtils.isEmpty(descDataDedicatedDirOCcupy)) {
      bridgeResult.descDataDedicatedDirOccupy = "";
    }
    bridgeResult.sdcardStorageOccupy = transformBytesInfoMB(sdcardOCcupy);
    bridgeResult.descSdcardStorageOccupy = descSdcardStorageOccupy;
    if (TextUtils.isEmpty(descSdcardStorageOccupy)) {
      bridgeResult.descSdcardStorageOccupy = "";
    }
    bridgeResult.externalDataStorageOccupy = transformBytesInfoMB(externalDataOCcupy);
    bridgeResult.externalDataDedicatedDirOccupy = transformBytesInfoMB(externalDataDedicatedDirOCcupy);
    bridgeResult.descExternalDataDedicatedDirOccupy = descExternalDataDedicatedDirOCcupy;
    if (TextUtils.isEmpty(descExternalDataDedicatedDirOCcupy)) {
      bridgeResult.descExternalDataDedicatedDirOccupy = "";
    }
    return bridgeResult;

  }

  /**
   * Truncates to whole megabytes: 1,572,864 bytes gives 1.5 * 100 = 150, then 150 / 100 = 1. The
   * *100 and /100 cancel because the division is on ints.
   */
  public static int transformBytesInfoMB(long bytes) {
    return ((int) (bytes / 1048576F * 100)) / 100;
  }

  @Override
  public void start(OnCompleted<ClientStat.DeviceStatEvent> onCompleted) {
    // The callback is set first: the sticky battery broadcast can arrive while register runs.
    mDeviceStatEventOnCompleted = onCompleted;
    ReceiverUtils.register(mContext, mBatteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
  }

  @Override
  public void stop() {
    try {
      // Exceptions are caught, so calling stop twice or before start only prints a stack trace.
      ReceiverUtils.unregister(mContext, mBatteryInfoReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public ClientStat.DeviceStatEvent buildDeviceStatePackage() {
    DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
    long totalMemory = DeviceIdHelper.getTotalMemory();
    long availableMemory = DeviceIdHelper.getAvailableMemory(mContext);
    ClientStat.DeviceStatEvent deviceStatEvent = new ClientStat.DeviceStatEvent();
    deviceStatEvent.osVersion = String.valueOf(Build.VERSION.SDK_INT);
    deviceStatEvent.model = Build.MODEL;
    deviceStatEvent.cpuCores = CpuInfo.getCpuCores();
    // Shifting right by 20 divides by 1,048,576; for example 4,294,967,296 >> 20 = 4096.
    deviceStatEvent.memory = (int) (totalMemory >> 20);
    deviceStatEvent.densityDpi = metrics.densityDpi;
    deviceStatEvent.screenWidth = metrics.widthPixels;
    deviceStatEvent.screenHeight = metrics.heightPixels;
    deviceStatEvent.batteryTemperature = mBatteryTemperature;
    try {
      // Rounded half-up to four decimals. If this line throws, the try block is abandoned, so
      // memoryUsage stays unset too.
      deviceStatEvent.cpuUsage = BigDecimal.valueOf(DeviceIdHelper.getCpuUsage()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
      if (totalMemory != 0) {
        // This is the available share of total memory, in percent: 2048 available of 8192 total
        // gives 204800 / 8192 = 25.0. A zero total is checked first to avoid dividing by zero.
        deviceStatEvent.memoryUsage = new BigDecimal((float) (availableMemory * 100) / totalMemory).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
      } else {
        deviceStatEvent.memoryUsage = 0;
      }
    } catch (Exception e) {
    }
    deviceStatEvent.battery = mBatteryLevel;
    deviceStatEvent.charging = mIsCharging;
    deviceStatEvent.volume = DeviceIdHelper.getVolume(mContext) * 100;
    // Scales a 0–255 reading to a percentage: 255 gives 100, and 128 gives about 50.196.
    deviceStatEvent.brightness = DeviceIdHelper.getBrightness(mContext) * 100 / 255f;
    deviceStatEvent.usingEarphone = ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn();
    deviceStatEvent.diskAll = (int) (DeviceIdHelper.getDiskTotal() >> 20);
    deviceStatEvent.diskFree = (int) (DeviceIdHelper.getDiskFree() >> 20);
    deviceStatEvent.appDiskUsed = mLogConfiguration.getAppDiskUsed();
    deviceStatEvent.imei = "";
    deviceStatEvent.imsi = "";
    deviceStatEvent.installerPackageName = DeviceUtils.getInstallerPackageName(mContext);
    deviceStatEvent.imeis = Iterables.toArray(DeviceIdHelper.getImeis(mContext), String.class);
    deviceStatEvent.idfa = "";
    deviceStatEvent.androidId = DeviceIdHelper.getAndroidId(mContext, "");
    deviceStatEvent.romVersion = ProcessChecker.getRomBrand() + ProcessChecker.getRomVersion();
    try {
      NotificationSetting notificationSetting = new NotificationSetting();

      // The fields set in this block are filled only on API 19 and above; below that, the event
      // has no notificationSetting, socName, permission status or umengId.
      if (!DeviceIdHelper.isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
        // 0: notification state not available
        notificationSetting.notificationSwitcher = 0;
      } else {
        //API 19
        if (NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
          notificationSetting.notificationSwitcher = 3;//通知权限打开或者关闭
        } else {
          notificationSetting.notificationSwitcher = 2;
        }
        // The permission array is built only on API 23 and above, the level where
        // checkSelfPermission exists; below that, switchAuthorizationStatus and
        // permissionAuthorizationStatus stay unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          int count = 0;
          // Six slots, one for each permission below; count ends at 6.
          notificationSetting.switchAuthorizationStatus = new SwitchAuthStatus[6];
          notificationSetting.switchAuthorizationStatus[count++] = getSwichStatusPackage("camera", hasPermission(Manifest.permission.CAMERA));
          notificationSetting.switchAuthorizationStatus[count++] = getSwichStatusPackage("contacts", hasPermission(Manifest.permission.READ_CONTACTS));
          notificationSetting.switchAuthorizationStatus[count++] = getSwichStatusPackage("location", hasPermission(Manifest.permission.ACCESS_FINE_LOCATION));
          notificationSetting.switchAuthorizationStatus[count++] = getSwichStatusPackage("microphone", hasPermission(Manifest.permission.RECORD_AUDIO));
          notificationSetting.switchAuthorizationStatus[count++] = getSwichStatusPackage("phone", hasPermission(Manifest.permission.READ_PHONE_STATE));
          notificationSetting.switchAuthorizationStatus[count++] = getSwichStatusPackage("storage", hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        }
        deviceStatEvent.notificationSetting = notificationSetting;
        deviceStatEvent.socName = SocUtils.getSocName(mContext);

        // The same array object is stored in two places in the event.
        deviceStatEvent.permissionAuthorizationStatus = notificationSetting.switchAuthorizationStatus ;
        // umengId carries the installer path and stack JSON from buildExtraDetectionInfo.
        deviceStatEvent.umengId=buildExtraDetectionInfo();
      }
    }catch (Throwable e){

    }
    return deviceStatEvent;
  }

  private SwitchAuthStatus getSwichStatusPackage(String name, boolean auth) {
    final SwitchAuthStatus switchAuthStatus = new SwitchAuthStatus();
    switchAuthStatus.name = name;
    // 3: granted, 2: denied
    switchAuthStatus.status =
            auth ? 3 : 2;
    return switchAuthStatus;
  }

  private boolean hasPermission(String checkPermission) {
    // Checks only this app's own grant state; anything other than PERMISSION_GRANTED counts as not
    // granted.
    return mContext.checkSelfPermission(checkPermission) == PackageManager.PERMISSION_GRANTED;
  }
}
