/*
 * Holds the benchmark settings, mapped to JSON through Gson's SerializedName keys. The settings
 * cover decode and encode switches, auto and forced run flags, versions, sub-test counters and
 * free-form config maps. getBenchmarkFlags merges the auto and forced flags into one bit set, and
 * hasBenchmarkFlag reads bit 0 of it. The copy constructor carries every field across, so one
 * config can be cloned and then adjusted.
 */
package app.benchmark;

import java.util.HashMap;
import java.util.Map;

public class BenchmarkConfig {
  @com.google.gson.annotations.SerializedName("maxDecodeNum")
  public int maxDecodeNum = 3;

  public int getMaxDecodeNum() {
    return maxDecodeNum;
  }

  @com.google.gson.annotations.SerializedName("enableAvcDecodeMcsBenchmark")
  public int enableAvcDecodeMcs;
  @com.google.gson.annotations.SerializedName("enableAvcDecodeMcbbBenchmark")
  public int enableAvcDecodeMcbb;
  @com.google.gson.annotations.SerializedName("enableHevcDecodeMcsBenchmark")
  public int enableHevcDecodeMcs;
  @com.google.gson.annotations.SerializedName("enableHevcDecodeMcbbBenchmark")
  public int enableHevcDecodeMcbb;
  @com.google.gson.annotations.SerializedName("enableHwEncode")
  public int enableHwEncode = 0;
  @com.google.gson.annotations.SerializedName("enableAvcEncodeBenchmark")
  public int enableAvcEncode;
  @com.google.gson.annotations.SerializedName("enableHevcEncodeBenchmark")
  public int enableHevcEncode;


  /**
   * AutoTest
   */
  @com.google.gson.annotations.SerializedName("autoBenchmarkConfig")
  public int autoBenchmarkConfig = 0;

  @com.google.gson.annotations.SerializedName("forceBenchmarkConfig")
  public int forceBenchmarkConfig = 0;

  @com.google.gson.annotations.SerializedName("autoTestDecodeVersion")
  public int autoTestDecodeVersion = 1;

  @com.google.gson.annotations.SerializedName("autoTestEncodeVersion")
  public int autoTestEncodeVersion = 1;

  @com.google.gson.annotations.SerializedName("autoTestEncodeResolution")
  public CodecFlags autoTestEncoderResolution = new CodecFlags(2);

  @com.google.gson.annotations.SerializedName("enableSwEncode")
  public int enableSwEncode = 0;

  @com.google.gson.annotations.SerializedName("autoTestConfigs")
  public Map<String, Object> autoTestConfigs = new HashMap<>();

  @com.google.gson.annotations.SerializedName("needSubTestCount")
  public int needSubTestCount = 0;
  @com.google.gson.annotations.SerializedName("testedSubTestCount")
  public int testedSubTestCount = 0;

  @com.google.gson.annotations.SerializedName("maxExceptionCount")
  public int maxExceptionCount = -1;

  @com.google.gson.annotations.SerializedName("allTestItemsInfo")
  public Map<String,Object> allTestItemsInfo = new HashMap<>();

  public boolean hasBenchmarkFlag() {
    // Bit 0 of the merged flags decides the result. For example, auto 3 and force 0 merge to 3,
    // and 3 & 1 is 1, so the result is true. Auto 0 and force 2 merge to 2, and 2 & 1 is 0, so the
    // result is false.
    return (getBenchmarkFlags() & 1) > 0;
  }

  public int getBenchmarkFlags() {
    // Negative values are clamped to 0 before the OR. Without the clamp, a -1 would set every bit.
    // For example, auto -1 and force 4 give 0 | 4, which is 4.
    return Math.max(autoBenchmarkConfig, 0) | Math.max(forceBenchmarkConfig, 0);
  }

  public BenchmarkConfig() {
  }

  /**
   * The maps and the CodecFlags are copied as references. Changing autoTestConfigs,
   * allTestItemsInfo or autoTestEncoderResolution through the copy therefore changes the source as
   * well.
   */
  public BenchmarkConfig(BenchmarkConfig other) {
    enableAvcDecodeMcs = other.enableAvcDecodeMcs;
    enableAvcDecodeMcbb = other.enableAvcDecodeMcbb;
    enableHevcDecodeMcs = other.enableHevcDecodeMcs;
    enableHevcDecodeMcbb = other.enableHevcDecodeMcbb;
    enableHwEncode = other.enableHwEncode;
    enableAvcEncode = other.enableAvcEncode;
    enableHevcEncode = other.enableHevcEncode;
    autoBenchmarkConfig = other.autoBenchmarkConfig;
    forceBenchmarkConfig = other.forceBenchmarkConfig;
    maxDecodeNum = other.maxDecodeNum;
    autoTestDecodeVersion = other.autoTestDecodeVersion;
    autoTestEncodeVersion = other.autoTestEncodeVersion;
    autoTestEncoderResolution = other.autoTestEncoderResolution;
    enableSwEncode = other.enableSwEncode;
    autoTestConfigs = other.autoTestConfigs;
    needSubTestCount = other.needSubTestCount;
    testedSubTestCount = other.testedSubTestCount;
    maxExceptionCount = other.maxExceptionCount;
    allTestItemsInfo = other.allTestItemsInfo;
  }
}
