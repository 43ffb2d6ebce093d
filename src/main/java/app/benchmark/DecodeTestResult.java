/*
 * Holds one decode test's flat results: error code, decoder count, first-frame cost, speed, YUV
 * check, system support and a supportDecode flag. fromMap builds it from a map keyed by the JSON
 * names.
 */
package app.benchmark;

import java.util.Map;

public class DecodeTestResult {

  @com.google.gson.annotations.SerializedName("errorCode")
  public int errorCode;

  @com.google.gson.annotations.SerializedName("maxDecoderNum")
  public int maxDecoderNum;

  @com.google.gson.annotations.SerializedName("firstFrameCost")
  public double firstFrameCost;

  @com.google.gson.annotations.SerializedName("speed")
  public double speed;

  @com.google.gson.annotations.SerializedName("yuvCheck")
  public int yuvCheck = -1;

  @com.google.gson.annotations.SerializedName("supportDecode")
  public boolean supportDecode;

  @com.google.gson.annotations.SerializedName("systemSupport")
  public double systemSupport;

  /**
   * Every key is required. A missing key throws NullPointerException, and a wrong type throws
   * ClassCastException, with nothing caught here. Any Number type is accepted, so 2 and 2.0 both
   * give maxDecoderNum 2.
   */
  public static DecodeTestResult fromMap(Map<String, Object> resultMap) {
    DecodeTestResult result = new DecodeTestResult();
    result.errorCode = ((Number) resultMap.get("errorCode")).intValue();
    result.maxDecoderNum = ((Number) resultMap.get("maxDecoderNum")).intValue();
    result.firstFrameCost = ((Number) resultMap.get("firstFrameCost")).doubleValue();
    result.speed = ((Number) resultMap.get("speed")).doubleValue();
    // This always replaces the -1 default, so the default is seen only on instances not built by
    // fromMap.
    result.yuvCheck = ((Number) resultMap.get("yuvCheck")).intValue();
    result.systemSupport = ((Number) resultMap.get("systemSupport")).doubleValue();
    result.supportDecode = (Boolean) resultMap.get("supportDecode");

    return result;
  }
}
