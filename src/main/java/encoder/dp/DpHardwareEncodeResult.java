package encoder.dp;

/**
 * Result of a hardware encode test: whether the encoder is supported, with the profile, error
 * code and reason. The test also gives its size and time; HardwareEncodeConfig stores the first
 * four fields.
 */
public class DpHardwareEncodeResult {
    public boolean isSupport;
    public int profile = -1;
    public int notSupportReason = -1;
    public int errorCode = -1;
    /** Where the verdict came from, as reported with the recording QoS. */
    public int infoSource;
    public int elapsedMs;
    public int width;
    public int height;
}
