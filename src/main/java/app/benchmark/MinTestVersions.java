package app.benchmark;

import com.kwai.video.devicepersona.DevicePersonaLog;
import serialization.ConfigKey;

/**
 * Per-test version values looked up by benchmark flag, keyed by the same names as
 * BenchmarkConfigs.flagsByName.
 */
public class MinTestVersions {

    @ConfigKey("decoder")
    public int decoder = 4;

    @ConfigKey("encoder")
    public int encoder = 3;

    @ConfigKey("swEncoder")
    public int swEncoder = 3;

    @ConfigKey("deviceBaseInfo")
    public int deviceBaseInfo = 0;

    @ConfigKey("cpu")
    public int cpu = 0;
    @ConfigKey("gpu")
    public int gpu = 0;

    @ConfigKey("io")
    public int io = 0;

    @ConfigKey("memory")
    public int memory = 0;

    @ConfigKey("cpuCodec")
    public int cpuCodec = 0;

    @ConfigKey("kw265Decoder")
    public int kw265Decoder = 0;

    @ConfigKey("kvcDecoder")
    public int kvcDecoder = 0;

    @ConfigKey("hdrDecoder")
    public int hdrDecoder = 0;

    @ConfigKey("gpuInfo")
    public int gpuInfo = 1;

    /**
     * Expects exactly one flag bit from flagsByName. Combined bits such as 3 (decoder | encoder),
     * or 0, are logged and give -1.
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
