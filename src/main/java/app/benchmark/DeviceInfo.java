package app.benchmark;

import com.google.gson.Gson;
import json.GsonHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields that are never assigned keep their defaults, so "unknown", -1 and -10000 appear in the
 * output as they are.
 */
public class DeviceInfo {
  @serialization.ConfigKey("brand")
  public String brand;
  @serialization.ConfigKey("deviceName")
  public String deviceName;
  @serialization.ConfigKey("deviceModel")
  public String deviceModel;
  @serialization.ConfigKey("screenResolution")
  public String screenResolution = "unknown";
  @serialization.ConfigKey("alienScreen")
  public int alienScreen = -1;
  @serialization.ConfigKey("is5G")
  public int is5G = -1;

  @serialization.ConfigKey("memory")
  public int memory;
  @serialization.ConfigKey("openGLES")
  public String OpenGLES;
  @serialization.ConfigKey("zram")
  public int zram;
  @serialization.ConfigKey("systemVersion")
  public String systemVersion;
  @serialization.ConfigKey("cpuName")
  public String cpuName;
  @serialization.ConfigKey("cpuImplementer")
  public String cpuImplementer;
  @serialization.ConfigKey("cpuArm")
  public int cpuArm;
  @serialization.ConfigKey("cpuPart")
  public String cpuPart;
  @serialization.ConfigKey("cpuBoard")
  public String cpuBoard;
  @serialization.ConfigKey("coreCnt")
  public int coreCnt;
  @serialization.ConfigKey("cpuFrequency")
  public int cpuFrequency;
  @serialization.ConfigKey("testVersion")
  public int testVersion;
  @serialization.ConfigKey("resultTimestamp")
  public long resultTimestamp = -1L;


  @serialization.ConfigKey("errorCode")
  public int errorCode = -10000;

  @serialization.ConfigKey("timeCost")
  public long timeCost = -1L;


  /**
   * Builds {"testResult": device fields, "extraInfo": timing data}. The device fields come from
   * this object, turned into a map through GsonHolder.gson.
   */
  public Map<String, Object> toMap() {
    Map<String, Object> map = new HashMap<>();

    Gson gson = GsonHolder.gson;

    String deviceInfoJson = gson.v(this);

    Map<String, Object> devMap = gson.k(deviceInfoJson, Map.class);

    devMap.remove("resultTimeStamp");
    // timeCost and testVersion are taken out of testResult so that they appear only under
    // extraInfo.
    devMap.remove("timeCost");
    devMap.remove("testVersion");
    map.put("testResult", devMap);

    Map<String, Object> extraInfo = new HashMap<>();
    extraInfo.put("resultTimeStamp", resultTimestamp);
    extraInfo.put("timeCost", timeCost);
    // Always 4, whatever the testVersion field holds.
    extraInfo.put("testVersion", 4);
    map.put("extraInfo", extraInfo);

    return map;

  }

}
