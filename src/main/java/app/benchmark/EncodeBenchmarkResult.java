/*
 * Holds encode test results per codec and long edge, each an EncodeBenchmarkItem, plus a result
 * timestamp. toMap and fromMap convert to and from a map whose item keys use the "codec_edge"
 * form. mergeFrom fills the empty slots of one result from another, so partial runs can be
 * combined.
 */
package app.benchmark;

import com.kwai.video.devicepersona.DevicePersonaLog;
import solmetia.WelbeRiaUtil;

import java.util.HashMap;
import java.util.Map;

public class EncodeBenchmarkResult {
  @com.google.gson.annotations.SerializedName("timeCost")
  public long timeCost = -1L;

  @com.google.gson.annotations.SerializedName("autoTestEncodeVersion")
  public int autoTestEncodeVersion;

  @com.google.gson.annotations.SerializedName("avc960")
  public EncodeBenchmarkItem avc960;
  @com.google.gson.annotations.SerializedName("avc1280")
  public EncodeBenchmarkItem avc1280;
  @com.google.gson.annotations.SerializedName("avc1920")
  public EncodeBenchmarkItem avc1920;
  @com.google.gson.annotations.SerializedName("avc3840")
  public EncodeBenchmarkItem avc3840;


  @com.google.gson.annotations.SerializedName("hevc960")
  public EncodeBenchmarkItem hevc960;
  @com.google.gson.annotations.SerializedName("hevc1280")
  public EncodeBenchmarkItem hevc1280;
  @com.google.gson.annotations.SerializedName("hevc1920")
  public EncodeBenchmarkItem hevc1920;
  @com.google.gson.annotations.SerializedName("hevc3840")
  public EncodeBenchmarkItem hevc3840;

  @com.google.gson.annotations.SerializedName("resultTimeStamp")
  public long resultTimeStamp;

  @com.google.gson.annotations.SerializedName("tempMap")
  public Map<String, Object> tempMap;

  /**
   * Keys carry an underscore, e.g. "avc_1920", unlike the field SerializedNames, and fromMap reads the
   * same names. Null items are left out, while extraInfo is always present. timeCost,
   * autoTestEncodeVersion and tempMap are not written.
   */
  public Map<String, Object> toMap() {
    Map<String, Object> root = new HashMap<>();
    // convert avc items
    if (avc3840 != null) {
      root.put("avc_3840", avc3840.toMap());
    }
    if (avc1920 != null) {
      root.put("avc_1920", avc1920.toMap());
    }
    if (avc1280 != null) {
      root.put("avc_1280", avc1280.toMap());
    }
    if (avc960 != null) {
      root.put("avc_960", avc960.toMap());
    }

    // convert hevc items
    if (hevc3840 != null) {
      root.put("hevc_3840", hevc3840.toMap());
    }
    if (hevc1920 != null) {
      root.put("hevc_1920", hevc1920.toMap());
    }
    if (hevc1280 != null) {
      root.put("hevc_1280", hevc1280.toMap());
    }
    if (hevc960 != null) {
      root.put("hevc_960", hevc960.toMap());
    }

    Map<String, Object> extraInfo = new HashMap<>();
    root.put("extraInfo", extraInfo);

    // The timestamp is passed through normalizeTimeStamp before it is stored. fromMap reads it
    // back from this same path.
    extraInfo.put(
            "resultTimeStamp",
            WelbeRiaUtil.normalizeTimeStamp(resultTimeStamp)
    );

    return root;
  }

  /**
   * Only null slots take the other's item, so this object's items always win. For example, with
   * this.avc960 set and other holding avc960 and hevc960, this keeps its own avc960 and gains
   * other's hevc960. Items are shared by reference. The timestamp, timeCost, version and tempMap
   * are not merged.
   */
  public void mergeFrom(EncodeBenchmarkResult other) {
    if (other == null) {
      return;
    }
    if (this.avc960 == null) {
      this.avc960 = other.avc960;
    }
    if (this.avc1280 == null) {
      this.avc1280 = other.avc1280;
    }
    if (this.avc1920 == null) {
      this.avc1920 = other.avc1920;
    }
    if (this.avc3840 == null) {
      this.avc3840 = other.avc3840;
    }
    if (this.hevc960 == null) {
      this.hevc960 = other.hevc960;
    }
    if (this.hevc1280 == null) {
      this.hevc1280 = other.hevc1280;
    }
    if (this.hevc1920 == null) {
      this.hevc1920 = other.hevc1920;
    }
    if (this.hevc3840 == null) {
      this.hevc3840 = other.hevc3840;
    }
  }

  public static EncodeBenchmarkResult fromMap(Map<String, Object> resultMap) {
    if (resultMap == null) {
      return null;
    }
    EncodeBenchmarkResult result = new EncodeBenchmarkResult();
    try {
      // A missing key passes null, which gives a null item. A non-map value throws
      // ClassCastException. When that happens, the items already read stay set, the rest stay
      // null, and resultTimeStamp stays 0.
      result.avc960 = EncodeBenchmarkItem.fromMap((Map) resultMap.get("avc_960"));
      result.avc1280 = EncodeBenchmarkItem.fromMap((Map) resultMap.get("avc_1280"));
      result.avc1920 = EncodeBenchmarkItem.fromMap((Map) resultMap.get("avc_1920"));
      result.avc3840 = EncodeBenchmarkItem.fromMap((Map) resultMap.get("avc_3840"));

      result.hevc960 = EncodeBenchmarkItem.fromMap((Map) resultMap.get("hevc_960"));
      result.hevc1280 = EncodeBenchmarkItem.fromMap((Map) resultMap.get("hevc_1280"));
      result.hevc1920 = EncodeBenchmarkItem.fromMap((Map) resultMap.get("hevc_1920"));
      result.hevc3840 = EncodeBenchmarkItem.fromMap((Map) resultMap.get("hevc_3840"));

      Number resultTime = (Number) WelbeRiaUtil.getOrCreateMapValue(resultMap,
              "extraInfo.resultTimeStamp", Number.class, false);
      // When the path yields null, -1 is stored.
      result.resultTimeStamp = resultTime != null ? resultTime.longValue() : -1L;
    } catch (Exception e) {
      DevicePersonaLog.b("BenchmarkEncoderResult", "convertFromMap error : " + e.getMessage());
    }
    // For a non-null input, a result is returned even after an exception, so callers may receive
    // partial data.
    return result;

  }
}
