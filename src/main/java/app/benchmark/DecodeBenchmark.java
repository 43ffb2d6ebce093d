package app.benchmark;

/**
 * timeCost and childStatus stay -1 until assigned. The other fields start at 0 or null.
 */
public class DecodeBenchmark {
  @serialization.ConfigKey("timeCost")
  public long timeCost = -1L;
  @serialization.ConfigKey("avc")
  public CodecBenchmark avcDecoder;
  @serialization.ConfigKey("hevc")
  public CodecBenchmark hevcDecoder;

  @serialization.ConfigKey("autoTestDecodeVersion")
  public int autoTestDecodeVersion;


  @serialization.ConfigKey("maxDecodeNumConfig")
  public int maxDecodeNumConfig;

  @serialization.ConfigKey("childStatus")
  public int childStatus = -1;
}
