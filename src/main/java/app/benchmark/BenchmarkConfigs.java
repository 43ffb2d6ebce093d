/*
 * Holds the benchmark test configuration, read from JSON through Gson field names, and turns its
 * test maps into bit flags and per-encoder resolution flags. Test names in autoTestConfigs and
 * forceTestConfigs map to bits through flagsByName, which getConfigFlags and
 * updateAutoBenchmarkConfig OR together. resolveConfigs runs parseEncodeTestConfigs over the
 * "encoder" and "swEncoder" entries of both maps, then recomputes autoBenchmarkConfig and fills
 * encodeCheckType if it is unset. configsResolved makes that a one-time step unless forced.
 */
package app.benchmark;

import com.kwai.video.devicepersona.DevicePersonaLog;
import com.kwai.video.devicepersona.config.DeviceConfigManager;
import solmetia.WelbeRiaUtil;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class BenchmarkConfigs extends BenchmarkConfig{

    @SerializedName("minClientVersion")
    public int minClientVersion = 6;

    @SerializedName("maxTestTime")
    public int maxTestTime = -1;

    @SerializedName("autoTestSwEncodeResolution")
    public CodecFlags autoTestSwEncodeResolution = new CodecFlags(4);

    @SerializedName("forceTestConfigs")
    public Map<String, Object> forceTestConfigs = new HashMap<>();

    /**
     * resolveConfigs clears its AVC and HEVC flags and refills them from the "encoder" entry of
     * forceTestConfigs.
     */
    @SerializedName("localHwEncodeResolution")
    public CodecFlags localHwEncodeResolution = new CodecFlags(2);

    @SerializedName("localSwEncodeResolution")
    public CodecFlags localSwEncodeResolution = new CodecFlags(4);


    @SerializedName("minTestVersions")
    public MinTestVersions minTestVersions = new MinTestVersions();

    @SerializedName("resourcePath")
    public String resourcePath = "";

    @SerializedName("fastBenchmark")
    public int fastBenchmark = 0;

    /**
     * -1 marks unset: resolveConfigs replaces any negative value with 1 or 0 from
     * DeviceConfigManager.e().a() and keeps any value of 0 or more.
     */
    @SerializedName("encodeCheckType")
    public int encodeCheckType = -1;

    /**
     * At 0 or below, updateAutoBenchmarkConfig empties autoTestConfigs, so no auto test adds a
     * bit.
     */
    @SerializedName("openNormalTest")
    public int openNormalTest = 1;

    /**
     * Set by resolveConfigs; while true, a call to resolveConfigs without force does nothing.
     */
    public boolean configsResolved = false;

    public int configRevision;

    // test config name -> benchmark flag bit
    public static final Map<String, Integer> flagsByName = new HashMap<String, Integer>() {{
        // Each bit is a distinct power of two, so names can be OR-ed into one int. The fast
        // variants share their normal test's bit, so "decoder" plus "fastDecoder" still gives 1.
        // Example: "encoder", "cpu" and "io" give 2|16|64 = 82.
        put("decoder", 1);
        put("fastDecoder", 1);
        put("encoder", 2);
        put("fastEncoder", 2);
        put("swEncoder", 4);


        put("deviceBaseInfo", 8);
        put("cpu", 16);
        put("gpu", 32);
        put("io", 64);
        put("memory", 128);
        put("cpuCodec", 256);
        put("kw265Decoder", 512);
        put("kvcDecoder", 1024);
        put("hdrDecoder", 2048);
        put("gpuInfo", 4096);
    }};

    @SerializedName("resVersion")
    public int resVersion = 0;

    @SerializedName("resMinClientVersion")
    public int resMinClientVersion = 0;

    @SerializedName("resUrl")
    public String resUrl;

    @SerializedName("resMetaUrl")
    public String resMetaUrl;

    @SerializedName("resMetaVersion")
    public int resMetaVersion = 0;

    @SerializedName("openYuvCheck")
    public int openYuvCheck = 0;

    @SerializedName("openHwDecodeSystemLimit")
    public int openHwDecodeSystemLimit = 0;

    public int getMinClientVersion() {
        return minClientVersion;
    }

    public BenchmarkConfigs() {
    }

    /**
     * Drops the whole "decoder" entry, including any nested per-decoder settings.
     */
    public void clearForceDecoder() {
        if (!hasForceDecoder()) return;
        forceTestConfigs.remove("decoder");
    }

    /**
     * Uses the union of both maps' keys and skips names missing from flagsByName. Example: auto
     * {"decoder","cpu"} and force {"decoder","gpuInfo"} give 1|16|4096 = 4113; two empty maps give
     * 0.
     */
    public int getConfigFlags() {
        int flags = 0;
        HashSet<String> keysSet = new HashSet<>();
        keysSet.addAll(autoTestConfigs.keySet());
        keysSet.addAll(forceTestConfigs.keySet());
        for (String key : keysSet) {
            if (flagsByName.containsKey(key)) {
                Integer itemFlag = flagsByName.get(key);
                flags |=  itemFlag;
            }
        }
        return flags;
    }

    public boolean hasForceDecoder() {
        // An entry whose value is null counts as absent, and a null forceTestConfigs gives false.
        return forceTestConfigs != null && forceTestConfigs.get("decoder") != null;
    }

    public boolean hasTestConfigs() {
        return !autoTestConfigs.isEmpty() || !forceTestConfigs.isEmpty();
    }

    /**
     * Rebuilds autoBenchmarkConfig from autoTestConfigs alone, so force-test bits appear only in
     * getConfigFlags. The clear runs first, so a closed normal test leaves autoBenchmarkConfig at
     * 0 and the auto map empty for later callers.
     */
    public void updateAutoBenchmarkConfig() {
        if (openNormalTest <= 0) {
            DevicePersonaLog.g("DPBenchmarkConfigs", "normal test not open, clear autoTestConfigs");
            autoTestConfigs.clear();
        }
        int flags = 0;
        for (String key : autoTestConfigs.keySet()) {
            if (flagsByName.containsKey(key)) {
                Integer itemFlag = flagsByName.get(key);
                flags |=  itemFlag;
            }
        }
        autoBenchmarkConfig = flags;
    }

    public void removeForceDecoderConfig(String decoderName) {
        if (!hasForceDecoder()) return;

        // Only the map that WelbeRiaUtil.getMapMap returns for "decoder" is changed; a decoderName
        // it does not hold changes nothing.
        Map<String, Object> decoderConfigs = WelbeRiaUtil.getMapMap(forceTestConfigs, "decoder");
        if (decoderConfigs == null) return;

        decoderConfigs.remove(decoderName);
    }

    /**
     * Force maps fill the local resolution flags and auto maps fill the auto-test ones. Parsing
     * runs before updateAutoBenchmarkConfig, so auto resolution flags stay parsed even if that
     * call then empties autoTestConfigs. A forced call re-parses everything but keeps an
     * encodeCheckType set earlier.
     */
    public void resolveConfigs(boolean force) {
        if (force || !configsResolved) {
            parseEncodeTestConfigs(forceTestConfigs, "encoder", localHwEncodeResolution);
            parseEncodeTestConfigs(forceTestConfigs, "swEncoder", localSwEncodeResolution);
            parseEncodeTestConfigs(autoTestConfigs, "encoder", autoTestEncoderResolution);
            parseEncodeTestConfigs(autoTestConfigs, "swEncoder", autoTestSwEncodeResolution);
            updateAutoBenchmarkConfig();
            if (encodeCheckType < 0) {
                encodeCheckType = DeviceConfigManager.e().a() ? 1 : 0;
            }

            configsResolved = true;
        }
    }

    /**
     * The four CodecFlags fields get new objects built from the source's, and forceTestConfigs
     * comes from WelbeRiaUtil.copyTestMap. minTestVersions is assigned by reference, so both
     * objects share one MinTestVersions.
     */
    public BenchmarkConfigs(BenchmarkConfigs configs) {
        super(configs);
        this.autoTestEncoderResolution = new CodecFlags(configs.autoTestEncoderResolution);
        this.autoTestSwEncodeResolution = new CodecFlags(configs.autoTestSwEncodeResolution);
        this.localHwEncodeResolution = new CodecFlags(configs.localHwEncodeResolution);
        this.localSwEncodeResolution = new CodecFlags(configs.localSwEncodeResolution);
        this.minClientVersion = configs.minClientVersion;

        this.configRevision = configs.configRevision;
        this.resourcePath = configs.resourcePath;
        this.resVersion = configs.resVersion;
        this.resMinClientVersion = configs.resMinClientVersion;
        this.resUrl = configs.resUrl;
        this.resMetaUrl = configs.resMetaUrl;
        this.resMetaVersion = configs.resMetaVersion;
        this.openYuvCheck = configs.openYuvCheck;
        this.openHwDecodeSystemLimit = configs.openHwDecodeSystemLimit;

        this.maxTestTime = configs.maxTestTime;
        this.minTestVersions = configs.minTestVersions;
        this.forceTestConfigs = WelbeRiaUtil.copyTestMap(configs.forceTestConfigs);
        this.configsResolved = configs.configsResolved;
        this.fastBenchmark = configs.fastBenchmark;
        this.encodeCheckType = configs.encodeCheckType;
        this.openNormalTest = configs.openNormalTest;
    }

    /**
     * Clears the AVC 960/1280/1920/3840 flags and all HEVC flags first, so a missing encoderKey or
     * a non-Map value leaves them cleared. An entry with a String key and a non-zero Double value
     * enables the flag of that name; zero values and unknown names are skipped.
     */
    public void parseEncodeTestConfigs(Map<String, Object> testConfigs, String encoderKey, CodecFlags targetCodecFlags) {
        // A null map or target returns before the clear, leaving targetCodecFlags unchanged.
        if (testConfigs == null) {
            DevicePersonaLog.b("DPBenchmarkConfigs", "parseEncodeTestConfigs testConfigs null");
            return;
        }

        if (targetCodecFlags == null) {
            DevicePersonaLog.b("DPBenchmarkConfigs", "parseEncodeTestConfigs testConfigs null");
            return;
        }

        targetCodecFlags.clearAvc960();
        targetCodecFlags.clearAvc1280();
        targetCodecFlags.clearAvc1920();
        targetCodecFlags.clearAvc3840();
        targetCodecFlags.clearAllHevc();

        if (testConfigs.containsKey(encoderKey)) {
            Object encoderConfigsWrapper = testConfigs.get(encoderKey);
            //check type
            if (!(encoderConfigsWrapper instanceof Map)) {
                DevicePersonaLog.b("DPBenchmarkConfigs", "parseEncodeTestConfigs testConfigs struct error, encoderKey is " + encoderKey);
                return;
            }
            //parse encode flags
            for (Map.Entry<?, ?> encoderConfigMap : ((Map<?, ?>)encoderConfigsWrapper).entrySet()) {
                Object encodeFlagValue = encoderConfigMap.getValue();
                Object flagKeyObject = encoderConfigMap.getKey();
                // Values must be Double, the type Gson gives JSON numbers in an untyped map; an
                // Integer 1 would not match.
                if ((flagKeyObject instanceof String) && encodeFlagValue instanceof Double) {
                    String encodeTestFlag = (String)flagKeyObject;
                    double flagVal = (double) encodeFlagValue;
                    // Example: {"avc_1280": 1.0, "hevc_960": 0.0} enables only AVC 1280.
                    if (flagVal != 0) {
                        if ("avc_960".equals(encodeTestFlag)) {
                            targetCodecFlags.enableAvc960();
                        }  else if ("avc_1280".equals(encodeTestFlag)) {
                            targetCodecFlags.enableAvc1280();
                        }  else if ("avc_1920".equals(encodeTestFlag)) {
                            targetCodecFlags.enableAvc1920();
                        }  else if ("avc_3840".equals(encodeTestFlag)) {
                            targetCodecFlags.enableAvc3840();
                        }  else if ("hevc_960".equals(encodeTestFlag)) {
                            targetCodecFlags.enableHevc960();
                        }  else if ("hevc_1280".equals(encodeTestFlag)) {
                            targetCodecFlags.enableHevc1280();
                        }  else if ("hevc_1920".equals(encodeTestFlag)) {
                            targetCodecFlags.enableHevc1920();
                        }  else if ("hevc_3840".equals(encodeTestFlag)) {
                            targetCodecFlags.enableHevc3840();
                        }
                    }
                } else {
                    // The first entry with a non-String key or a non-Double value ends parsing:
                    // flags set by entries read before it stay on, and later entries are not read.
                    return;
                }
            }

        }
    }
}
