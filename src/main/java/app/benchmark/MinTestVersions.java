/*
 * Holds the minimum version each benchmark test requires, with JSON keys equal to the test names
 * in BenchmarkConfigs.flagsByName, and looks a value up by that test's flag bit.
 */
package app.benchmark;

import com.kwai.video.devicepersona.DevicePersonaLog;
import com.google.gson.annotations.SerializedName;

public class MinTestVersions {

    /**
     * Unless JSON overrides them, decoder needs 4, encoder and swEncoder 3, gpuInfo 1 and every
     * other test 0.
     */
    @SerializedName("decoder")
    public int decoder = 4;

    @SerializedName("encoder")
    public int encoder = 3;

    @SerializedName("swEncoder")
    public int swEncoder = 3;

    @SerializedName("deviceBaseInfo")
    public int deviceBaseInfo = 0;

    @SerializedName("cpu")
    public int cpu = 0;
    @SerializedName("gpu")
    public int gpu = 0;

    @SerializedName("io")
    public int io = 0;

    @SerializedName("memory")
    public int memory = 0;

    @SerializedName("cpuCodec")
    public int cpuCodec = 0;

    @SerializedName("kw265Decoder")
    public int kw265Decoder = 0;

    @SerializedName("kvcDecoder")
    public int kvcDecoder = 0;

    @SerializedName("hdrDecoder")
    public int hdrDecoder = 0;

    @SerializedName("gpuInfo")
    public int gpuInfo = 1;

    /**
     * Accepts only a single bit from flagsByName; bit 1 serves both decoder and fastDecoder, and
     * bit 2 both encoder and fastEncoder. A combined value such as 3 matches no case and returns
     * -1, which differs from the 0 default most tests have.
     */
    public int getMinVersionByFlag(int flag) {
        switch (flag) {
            case 8:
                return deviceBaseInfo;
            case 1:
                return decoder;
            case 2:
                return encoder;
            case 4:
                return swEncoder;
            case 16:
                return cpu;
            case 32:
                return gpu;
            case 64:
                return io;
            case 128:
                return memory;
            case 256:
                return cpuCodec;
            case 512:
                return kw265Decoder;
            case 1024:
                return kvcDecoder;
            case 2048:
                return hdrDecoder;
            case 4096:
                return gpuInfo;
            default:
                DevicePersonaLog.b("DPBenchmark", "getMinVersionByFlag invalid flag " + flag);
                return -1;
        }
    }
}
