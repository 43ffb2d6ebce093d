/*
 * Holds one encode test result: support, speed, profile, alignment, level and error code from the
 * base type, plus timeCost and testVersion. toMap wraps the base fields under testResult and the
 * timing data under extraInfo. fromMap reads that same shape back.
 */
package app.benchmark;

import codecresult.BaseEncodeItem;
import com.kwai.video.devicepersona.DevicePersonaLog;
import solmetia.WelbeRiaUtil;

import java.util.HashMap;
import java.util.Map;

public class EncodeBenchmarkItem extends BaseEncodeItem {
  @com.google.gson.annotations.SerializedName("timeCost")
  public long timeCost = -1L;
  @com.google.gson.annotations.SerializedName("testVersion")
  public int testVersion = 4;

  @Override
  public Map<String, Object> toMap() {
    // The base map becomes the testResult part.
    Map<String, Object> encodeMap = super.toMap();
    Map<String, Object> extraInfo = new HashMap<>();
    extraInfo.put("timeCost", timeCost);
    // The constant 4 is written here, not the testVersion field.
    extraInfo.put("testVersion", 4);
    Map<String, Object> ret = new HashMap<>();
    ret.put("testResult", encodeMap);
    ret.put("extraInfo", extraInfo);

    return ret;
  }

  public static EncodeBenchmarkItem fromMap(Map<String, Object> resultMap) {
    if (resultMap == null) {
      // A null input or a missing testResult both return null, so callers cannot tell these apart
      // from a failed parse.
      return null;
    }

    try {
      Map<String, Object> encoderResultMap = WelbeRiaUtil.getMapMap(resultMap, "testResult");
      if (encoderResultMap == null) {
        return null;
      }

      EncodeBenchmarkItem result = new EncodeBenchmarkItem();

      // Each key is optional. An absent key leaves the field at its default value.
      if (encoderResultMap.containsKey("supportEncode")) {
        result.supportEncode = (Boolean) encoderResultMap.get("supportEncode");
      }
      if (encoderResultMap.containsKey("encodeSpeed")) {
        Number speed = (Number) encoderResultMap.get("encodeSpeed");
        result.encodeSpeed = speed.doubleValue();
      }
      if (encoderResultMap.containsKey("encodeProfile")) {
        result.encodeProfile = ((Number) encoderResultMap.get("encodeProfile")).intValue();
      }
      if (encoderResultMap.containsKey("encodeAlignment")) {
        result.encodeAlignment = ((Number) encoderResultMap.get("encodeAlignment")).intValue();
      }

      if (encoderResultMap.containsKey("encodeLevel")) {
        result.encodeLevel = ((Number) encoderResultMap.get("encodeLevel")).intValue();
      }
      if (encoderResultMap.containsKey("encodeErrorCode")) {
        result.encodeErrorCode = ((Number) encoderResultMap.get("encodeErrorCode")).intValue();
      }

      // extraInfo is optional. Without it, timeCost stays -1 and testVersion stays 4.
      Map<String, Object> subItemExtraInfo = WelbeRiaUtil.getMapMap(resultMap, "extraInfo");
      if (subItemExtraInfo != null) {
        if (subItemExtraInfo.containsKey("timeCost")) {
          result.timeCost = ((Number) subItemExtraInfo.get("timeCost")).longValue();
        }
        if (subItemExtraInfo.containsKey("testVersion")) {
          result.testVersion = ((Number) subItemExtraInfo.get("testVersion")).intValue();
        }
      }
      return result;
    } catch (Exception e) {
      // A value of the wrong type, such as a string under encodeSpeed, throws ClassCastException.
      // It is logged here and the method then returns null.
      DevicePersonaLog.b("BenchmarkEncoderItem", "convertToMap error " + e.getMessage());
    }
    return null;
  }
}
