/*
 * Holds the decode benchmark for AVC and HEVC, each a CodecBenchmark, with time cost and config
 * values. timeCost and childStatus default to -1.
 */
package app.benchmark;

public class DecodeBenchmark {
  @com.google.gson.annotations.SerializedName("timeCost")
  public long timeCost = -1L;
  @com.google.gson.annotations.SerializedName("avc")
  public CodecBenchmark avcDecoder;
  @com.google.gson.annotations.SerializedName("hevc")
  public CodecBenchmark hevcDecoder;

  @com.google.gson.annotations.SerializedName("autoTestDecodeVersion")
  public int autoTestDecodeVersion;


  @com.google.gson.annotations.SerializedName("maxDecodeNumConfig")
  public int maxDecodeNumConfig;

  @com.google.gson.annotations.SerializedName("childStatus")
  public int childStatus = -1;
}
