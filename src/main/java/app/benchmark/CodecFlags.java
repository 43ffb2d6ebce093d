/*
 * Holds on/off switches for AVC and HEVC at long edges 960, 1280, 1920 and 3840, plus a separate
 * flag value. The enable methods set a switch to 1 and the clear methods set it to 0. There is no
 * other toggle. clearAllHevc zeroes the four HEVC switches and leaves the AVC ones and flag as
 * they are. The constructors either copy another instance or start from a flag with every switch
 * at 0.
 */
package app.benchmark;

public class CodecFlags {
  @com.google.gson.annotations.SerializedName("avc960")
  public int avc960;
  @com.google.gson.annotations.SerializedName("avc1280")
  public int avc1280;
  @com.google.gson.annotations.SerializedName("avc1920")
  public int avc1920;
  @com.google.gson.annotations.SerializedName("avc3840")
  public int avc3840;
  @com.google.gson.annotations.SerializedName("hevc960")
  public int hevc960;
  @com.google.gson.annotations.SerializedName("hevc1280")
  public int hevc1280;
  @com.google.gson.annotations.SerializedName("hevc1920")
  public int hevc1920;
  @com.google.gson.annotations.SerializedName("hevc3840")
  public int hevc3840;
  @com.google.gson.annotations.SerializedName("flag")
  public int flag;

  public void clearAvc1280() {
    this.avc1280 = 0;
  }

  public void clearAvc1920() {
    this.avc1920 = 0;
  }

  public void clearAvc3840() {
    this.avc3840 = 0;
  }

  public void clearAvc960() {
    this.avc960 = 0;
  }

  public void clearHevc1280() {
    this.hevc1280 = 0;
  }

  public void clearHevc1920() {
    this.hevc1920 = 0;
  }

  public void clearHevc3840() {
    this.hevc3840 = 0;
  }

  public void clearHevc960() {
    this.hevc960 = 0;
  }

  public void enableAvc1280() {
    this.avc1280 = 1;
  }

  public void enableAvc1920() {
    this.avc1920 = 1;
  }

  public void enableAvc3840() {
    this.avc3840 = 1;
  }

  public void enableAvc960() {
    this.avc960 = 1;
  }

  public void enableHevc1280() {
    this.hevc1280 = 1;
  }

  public void enableHevc1920() {
    this.hevc1920 = 1;
  }

  public void enableHevc3840() {
    this.hevc3840 = 1;
  }

  public void enableHevc960() {
    this.hevc960 = 1;
  }

  public void clearAllHevc() {
    // Only the HEVC switches are reset. The AVC switches and flag keep their values.
    this.clearHevc960();
    this.clearHevc1280();
    this.clearHevc1920();
    this.clearHevc3840();
  }

  public CodecFlags(CodecFlags source) {
    // A null source yields an instance with every switch and flag at 0.
    if (source != null) {
      this.avc960 = source.avc960;
      this.avc1280 = source.avc1280;
      this.avc1920 = source.avc1920;
      this.avc3840 = source.avc3840;
      this.hevc960 = source.hevc960;
      this.hevc1280 = source.hevc1280;
      this.hevc1920 = source.hevc1920;
      this.hevc3840 = source.hevc3840;
      this.flag = source.flag;
    }
  }

  public CodecFlags(int flag) {
    // Only flag is set. All eight switches stay at 0.
    this.flag = flag;
  }
}
