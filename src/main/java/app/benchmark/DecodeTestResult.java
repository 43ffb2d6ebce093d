package app.benchmark;

import java.util.Map;

public class DecodeTestResult {

  @serialization.ConfigKey("errorCode")
  public int errorCode;

  @serialization.ConfigKey("maxDecoderNum")
  public int maxDecoderNum;

  @serialization.ConfigKey("firstFrameCost")
  public double firstFrameCost;

  @serialization.ConfigKey("speed")
  public double speed;

  @serialization.ConfigKey("yuvCheck")
  public int yuvCheck = -1;

  @serialization.ConfigKey("supportDecode")
  public boolean supportDecode;

  @serialization.ConfigKey("systemSupport")
  public double systemSupport;

  /**
   * Every key must be present, holding a Number, or a Boolean for supportDecode. A missing key or
   * a null map throws NullPointerException, and a wrong type throws ClassCastException. Any Number
   * subtype is accepted.
   */
  public static DecodeTestResult fromMap(Map<String, Object> resultMap) {
    DecodeTestResult result = new DecodeTestResult();
    result.errorCode = ((Number) resultMap.get("errorCode")).intValue();
    result.maxDecoderNum = ((Number) resultMap.get("maxDecoderNum")).intValue();
    result.firstFrameCost = ((Number) resultMap.get("firstFrameCost")).doubleValue();
    result.speed = ((Number) resultMap.get("speed")).doubleValue();
    result.yuvCheck = ((Number) resultMap.get("yuvCheck")).intValue();
    result.systemSupport = ((Number) resultMap.get("systemSupport")).doubleValue();
    result.supportDecode = (Boolean) resultMap.get("supportDecode");

    return result;
  }
}
