/*
 * Maps a JSON configuration document, through Gson field names, onto nested hardware, device
 * strategy, benchmark and device level settings. The getters return null instead of throwing when
 * the config object is missing. getDeviceLevel parses the device level map from its JSON string on
 * every call, and it logs and returns -1 in every case where no level can be read.
 */
package welberia;

import android.text.TextUtils;

import com.kwai.video.devicepersona.DevicePersonaLog;

import app.benchmark.BenchmarkConfigs;

import hardware.HardwareConfigs;

import com.google.gson.annotations.SerializedName;

import strategy.DeviceStrategyConfigs;

import org.json.JSONException;
import org.json.JSONObject;

public class WelbeRiaConfig {

  public static class ConfigData {
    // key是设备画像暴露给业务的场景名字 value是档位
    @SerializedName("deviceLevels")
    public String deviceLevels;

    @SerializedName("hardwareConfigs")
    public HardwareConfigs hardwareConfigs;

    @SerializedName("deviceStrategyConfigs")
    public DeviceStrategyConfigs deviceStrategyConfigs;

    /**
     * The JSON key benchmarkConfigs fills the Java field dpBenchmarkConfigs.
     */
    @SerializedName("benchmarkConfigs")
    public BenchmarkConfigs dpBenchmarkConfigs;
  }

  @SerializedName("config")
  public ConfigData config = new ConfigData();

  public BenchmarkConfigs getBenchmarkConfigs() {
    return config == null ? null : config.dpBenchmarkConfigs;
  }

  public DeviceStrategyConfigs getDeviceStrategyConfigs() {
    return config == null ? null : config.deviceStrategyConfigs;
  }

  public HardwareConfigs getHardwareConfigs() {
    return config == null ? null : config.hardwareConfigs;
  }

  /**
   * For example, with deviceLevels set to {"decode":2}, the key decode yields 2 and any other key
   * yields -1; a stored -1 cannot be told apart from a failure.
   */
  public int getDeviceLevel(String sceneKey) {
    if (TextUtils.isEmpty(sceneKey)) {
      DevicePersonaLog.error("WelbeRiaConfig", "getDeviceLevel sceneKey empty");
      return -1;
    }
    if (config == null) {
      DevicePersonaLog.error("WelbeRiaConfig", "getDeviceLevel config null");
      return -1;
    }
    if (TextUtils.isEmpty(config.deviceLevels)) {
      DevicePersonaLog.error("WelbeRiaConfig", "getDeviceLevel deviceLevels empty");
      return -1;
    }
    try {
      JSONObject deviceLevelsJson = new JSONObject(config.deviceLevels);
      if (deviceLevelsJson.has(sceneKey)) {
        DevicePersonaLog.info("WelbeRiaConfig", "getDeviceLevel success: " + deviceLevelsJson);
        // getInt throws JSONException when the value is neither a number nor a numeric string, and
        // the catch below then also returns -1.
        return deviceLevelsJson.getInt(sceneKey);
      }
      DevicePersonaLog.info("WelbeRiaConfig", "getDeviceLevel no value for the scene key: " + sceneKey
          + " deviceLevels:" + deviceLevelsJson);
      return -1;
    } catch (JSONException e) {
      DevicePersonaLog.error("WelbeRiaConfig", "getDeviceLevel error, json string: " + config.deviceLevels + " error: " + e);
      return -1;
    }
  }
}
