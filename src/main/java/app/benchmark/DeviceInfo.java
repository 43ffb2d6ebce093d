/*
 * Describes the device under test for JSON output through Gson: brand, model, screen, memory, GPU
 * and CPU details, plus the timing and error fields from the device run. toMap splits these two
 * groups. The device fields go under testResult, and the timing data goes under extraInfo.
 */
package app.benchmark;

import com.google.gson.Gson;
import net.ellazo.GsonHolder;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {
  @com.google.gson.annotations.SerializedName("brand")
  public String brand;
  @com.google.gson.annotations.SerializedName("deviceName")
  public String deviceName;
  @com.google.gson.annotations.SerializedName("deviceModel")
  public String deviceModel;
  @com.google.gson.annotations.SerializedName("screenResolution")
  public String screenResolution = "unknown";
  /**
   * Starts at -1, as does is5G, so an unset value differs from an explicit 0.
   */
  @com.google.gson.annotations.SerializedName("alienScreen")
  public int alienScreen = -1;
  @com.google.gson.annotations.SerializedName("is5G")
  public int is5G = -1;

  @com.google.gson.annotations.SerializedName("memory")
  public int memory;
  @com.google.gson.annotations.SerializedName("openGLES")
  public String OpenGLES;
  @com.google.gson.annotations.SerializedName("zram")
  public int zram;
  @com.google.gson.annotations.SerializedName("systemVersion")
  public String systemVersion;
  @com.google.gson.annotations.SerializedName("cpuName")
  public String cpuName;
  @com.google.gson.annotations.SerializedName("cpuImplementer")
  public String cpuImplementer;
  @com.google.gson.annotations.SerializedName("cpuArm")
  public int cpuArm;
  @com.google.gson.annotations.SerializedName("cpuPart")
  public String cpuPart;
  @com.google.gson.annotations.SerializedName("cpuBoard")
  public String cpuBoard;
  @com.google.gson.annotations.SerializedName("coreCnt")
  public int coreCnt;
  @com.google.gson.annotations.SerializedName("cpuFrequency")
  public int cpuFrequency;
  @com.google.gson.annotations.SerializedName("testVersion")
  public int testVersion;
  @com.google.gson.annotations.SerializedName("resultTimestamp")
  public long resultTimestamp = -1L;


  /**
   * Starts at -10000 until the run sets an error code.
   */
  @com.google.gson.annotations.SerializedName("errorCode")
  public int errorCode = -10000;

  @com.google.gson.annotations.SerializedName("timeCost")
  public long timeCost = -1L;


  /**
   * Builds {"testResult": device fields, "extraInfo": timing data}. The device fields come from
   * this object, turned into a map through GsonHolder.getGson().
   */
  public Map<String, Object> toMap() {
    Map<String, Object> map = new HashMap<>();

    Gson gson = GsonHolder.getGson();

    // The round trip through JSON produces map keys in their SerializedName form. For example, the
    // field OpenGLES becomes the key "openGLES".
    String deviceInfoJson = gson.toJson(this);

    Map<String, Object> devMap = gson.fromJson(deviceInfoJson, Map.class);

    // These fields are removed from testResult so that they appear only in extraInfo.
    devMap.remove("resultTimestamp");
    devMap.remove("timeCost");
    devMap.remove("testVersion");
    map.put("testResult", devMap);

    Map<String, Object> extraInfo = new HashMap<>();
    // The extraInfo key is spelled resultTimeStamp, unlike the field's serialized name
    // resultTimestamp.
    extraInfo.put("resultTimeStamp", resultTimestamp);
    extraInfo.put("timeCost", timeCost);
    // The constant 4 is written here, whatever the testVersion field holds.
    extraInfo.put("testVersion", 4);
    map.put("extraInfo", extraInfo);

    return map;

  }

}
