/*
 * Models decode benchmark results for one codec, with two DecodeBenchmarkItem slots serialized as
 * "mcs" and "mcbb" plus a tunnel-mode value. Each item keeps per-resolution tables of speed,
 * first-frame cost, YUV check, error code, time cost, system support and max decoder count.
 * parseFromMap fills these tables from a map keyed by resolution and returns whether it finished
 * without an exception.
 */
package app.benchmark;

import codecresult.DecodeResult;
import com.kwai.video.devicepersona.DevicePersonaLog;
import solmetia.WelbeRiaUtil;

import java.util.Iterator;
import java.util.Map;

public class CodecBenchmark extends DecodeResult {
  public static class DecodeBenchmarkItem extends DecodeResult.BaseDecodeItem {
    @com.google.gson.annotations.SerializedName("timeCost")
    public long timeCost = -1L;
    @com.google.gson.annotations.SerializedName("errorCode")
    public EdgeCodes errorCode;
    @com.google.gson.annotations.SerializedName("timeCosts")
    public EdgeValueTable timeCosts;

    public DecodeBenchmarkItem() {
      // Every table is created here, so parseFromMap can write into them without null checks.
      this.speed = new EdgeSpeedTable();
      this.errorCode = new EdgeCodes();
      this.firstFrameCost = new EdgeCostTable();
      this.yuvCheck = new EdgeValueTable();
      this.timeCosts = new EdgeValueTable();
      this.systemSupport = new EdgeValues();
      this.maxDecoderNum = new EdgeValueTable();
    }

    /**
     * Expects keys that are long-edge resolutions as strings, such as "1920", each holding a
     * nested testResult map.
     */
    public boolean parseFromMap(Map<String, Object> decoderMap) {
      if (decoderMap == null) {
        DevicePersonaLog.b("BenchmarkDecodeResultItem", "covertBenchmarkDecoderSubItem " +
                "decoderMap null, return null");
        return false;
      }
      try {
        // Tracks the largest resolution that reports supportDecode true. For example, supported
        // "960" and "1920" give 1920, and no supported key leaves 0.
        int maxLongEdge = 0;
        Iterator<String> it = decoderMap.keySet().iterator();
        while (it.hasNext()) {
          String key = it.next();
          Map<String, Object> value = WelbeRiaUtil.getMapMap(decoderMap,
                  key + ".testResult");
          // Keys without a testResult map are skipped before parseInt, so a non-numeric key is
          // harmless there. A non-numeric key that does have one throws, and the method returns
          // false.
          if (value == null) {
            continue;
          }
          int videoResolution = Integer.parseInt(key);

          Object systemSupport = value.get("systemSupport");
          // Only Double values are taken here and in the checks below. Other Number types, or
          // missing keys, leave that table entry unchanged.
          if (systemSupport instanceof Double) {
            this.systemSupport.setEdgeValue((Double) systemSupport, videoResolution);
          }

          Object speed = value.get("speed");
          if (speed instanceof Double) {
            this.speed.setEdgeSpeed((Double) speed, videoResolution);
          }

          Object yuvCheck = value.get("yuvCheck");
          if (yuvCheck instanceof Double) {
            // The value is truncated to int, so 1.9 is stored as 1. The same applies to
            // maxDecoderNum, errorCode and timeCost.
            this.yuvCheck.setEdgeValue(((Double) yuvCheck).intValue(), videoResolution);
          }

          Object firstFrame = value.get("firstFrameCost");
          if (firstFrame instanceof Double) {
            this.firstFrameCost.setEdgeCost((Double) firstFrame, videoResolution);
          }

          Object maxDecoderNumObj = value.get("maxDecoderNum");
          if (maxDecoderNumObj instanceof Double) {
            this.maxDecoderNum.setEdgeValue(((Double) maxDecoderNumObj).intValue(), videoResolution);
          }

          Object errorCode = value.get("errorCode");
          if (errorCode instanceof Double) {
            this.errorCode.setEdgeCode(((Double) errorCode).intValue(), videoResolution);
          }

          Object timeCost = value.get("timeCost");
          if (timeCost instanceof Double) {
            this.timeCosts.setEdgeValue(((Double) timeCost).intValue(), videoResolution);
          }

          Object supportDecode = value.get("supportDecode");
          if (supportDecode instanceof Boolean && ((Boolean) supportDecode)) {
            if (videoResolution > maxLongEdge) {
              maxLongEdge = videoResolution;
            }
          }
        }
        // maxLongEdge is set only after the whole loop succeeds. If an exception occurs, it keeps
        // its old value, while the table entries already written stay in place.
        this.maxLongEdge = maxLongEdge;
      } catch (Exception e) {
        DevicePersonaLog.b("BenchmarkDecodeResultItem",
                "covertBenchmarkDecoderSubItem error " + e.getMessage());
        return false;
      }
      return true;
    }

  }

  @com.google.gson.annotations.SerializedName("mcs")
  public DecodeBenchmarkItem mcsItem;
  @com.google.gson.annotations.SerializedName("mcbb")
  public DecodeBenchmarkItem mcbbItem;
  @com.google.gson.annotations.SerializedName("tunnelModeSupport")
  public int tunnelModeSupport;
}
