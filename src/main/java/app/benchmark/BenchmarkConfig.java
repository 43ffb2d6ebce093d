package app.benchmark;

import java.util.HashMap;
import java.util.Map;

public class BenchmarkConfig {
  @serialization.ConfigKey("maxDecodeNum")
  public int maxDecodeNum = 3;

  public int getMaxDecodeNum() {
    return maxDecodeNum;
  }

  @serialization.ConfigKey("enableAvcDecodeMcsBenchmark")
  public int enableAvcDecodeMcs;
  @serialization.ConfigKey("enableAvcDecodeMcbbBenchmark")
  public int enableAvcDecodeMcbb;
  @serialization.ConfigKey("enableHevcDecodeMcsBenchmark")
  public int enableHevcDecodeMcs;
  @serialization.ConfigKey("enableHevcDecodeMcbbBenchmark")
  public int enableHevcDecodeMcbb;
  @serialization.ConfigKey("enableHwEncode")
  public int enableHwEncode = 0;
  @serialization.ConfigKey("enableAvcEncodeBenchmark")
  public int enableAvcEncode;
  @serialization.ConfigKey("enableHevcEncodeBenchmark")
  public int enableHevcEncode;


  /**
   * AutoTest
   */
  @serialization.ConfigKey("autoBenchmarkConfig")
  public int autoBenchmarkConfig = 0;

  @serialization.ConfigKey("forceBenchmarkConfig")
  public int forceBenchmarkConfig = 0;

  @serialization.ConfigKey("autoTestDecodeVersion")
  public int autoTestDecodeVersion = 1;

  @serialization.ConfigKey("autoTestEncodeVersion")
  public int autoTestEncodeVersion = 1;

  /**
   * Starts with flag 2 and every resolution switch at 0.
   */
  @serialization.ConfigKey("autoTestEncodeResolution")
  public CodecFlags autoTestEncoderResolution = new CodecFlags(2);

  @serialization.ConfigKey("enableSwEncode")
  public int enableSwEncode = 0;

  @serialization.ConfigKey("autoTestConfigs")
  public Map<String, Object> autoTestConfigs = new HashMap<>();

  @serialization.ConfigKey("needSubTestCount")
  public int needSubTestCount = 0;
  @serialization.ConfigKey("testedSubTestCount")
  public int testedSubTestCount = 0;

  @serialization.ConfigKey("maxExceptionCount")
  public int maxExceptionCount = -1;

  @serialization.ConfigKey("allTestItemsInfo")
  public Map<String,Object> allTestItemsInfo = new HashMap<>();

  /**
   * True when bit 0 is set in either the auto or the force config.
   */
  public boolean hasBenchmarkFlag() {
    return (getBenchmarkFlags() & 1) > 0;
  }

  /**
   * Negative values count as 0 before the OR. Example: auto 2 and force -1 give 2; auto 2 and
   * force 1 give 3.
   */
  public int getBenchmarkFlags() {
    return Math.max(autoBenchmarkConfig, 0) | Math.max(forceBenchmarkConfig, 0);
  }

  public BenchmarkConfig() {
  }

  /**
   * other must not be null. autoTestEncoderResolution, autoTestConfigs and allTestItemsInfo are
   * shared, not copied, so a change through one config shows in the other.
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
