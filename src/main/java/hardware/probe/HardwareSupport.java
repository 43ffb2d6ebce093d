/*
 * Wraps a shared hardware-encode configuration singleton in one process-wide object that forwards
 * setters and getters and derives a few test decisions from the stored values. initialize must be
 * called first: it keeps the Context that the SoC-name checks and cache-file helpers use and hands
 * it to the configuration. The decision methods combine stored compatibility flags, test counts,
 * test widths and resolutions. A null stored result means no verdict has been recorded yet, and
 * the methods treat it that way.
 */
package hardware.probe;

import android.content.Context;
import android.os.Build;

import com.kwai.video.kscamerakit.hardware.HardwareEncodeConfig;
import device.DeviceUtils;
import encoder.dp.DpHardwareEncodeResult;

import java.io.File;
import java.util.Locale;

public class HardwareSupport {

    /**
     * Holder idiom: the instance is created when this nested class is first used, not when
     * HardwareSupport loads.
     */
    public static class InstanceHolder {
        public static HardwareSupport instance = new HardwareSupport();
    }

    /** The same instance under the names the capture code uses. */
    public static class Holder {
        public static final HardwareSupport instance = InstanceHolder.instance;
        public static final HardwareSupport INSTANCE = InstanceHolder.instance;
    }

    /**
     * Stays null until initialize runs, so getTestFile and getCacheFile fail with a
     * NullPointerException if called earlier.
     */
    public Context context;

    public void setAllowHardwareEncodeTest(boolean enabled) {
        HardwareEncodeConfig.getInstance().setAllowHardwareEncodeTest(enabled);
    }

    public void setConfigUpdated(boolean enabled) {
        HardwareEncodeConfig.getInstance().setHardwareEncodeEnabled(enabled);
    }

    public void setDisableOpenglSync(boolean enabled) {
        HardwareEncodeConfig.getInstance().setOpenglSyncDisabled(enabled);
    }

    public void setEnableDPHWEncode(boolean enabled) {
        HardwareEncodeConfig.getInstance().setDpHwEncodeEnabled(enabled);
    }

    public void setWidthLimited(boolean enabled) {
        HardwareEncodeConfig.getInstance().setHwEncodeDowngrade(enabled);
    }

    public void setPreviewWidth(int level) {
        HardwareEncodeConfig.getInstance().setHardwareEncodeTestWidth(level);
    }

    /**
     * Returns true only when the compatibility flag is stored as true, a resolution is stored, and
     * the test width falls in range. Example: resolution 720, test width 1080 and slow resolution
     * 0 give true; a slow resolution of 1080 gives false.
     */
    public boolean isHardwareEncodeBlocked() {
        boolean aboveLevel = false;
        boolean declared;
        // A null stored flag counts as not declared, so it is never unboxed.
        Boolean compatFlagBox = HardwareEncodeConfig.getInstance().getHardwareEncodeCompatibility();
        if (compatFlagBox != null && compatFlagBox) {
            declared = true;
        } else {
            declared = false;
        }

        Integer hardwareEncodeResolution = HardwareEncodeConfig.getInstance().getHardwareEncodeResolution();
        if (declared && hardwareEncodeResolution != null) {
            int hwEncodeSLowResolution = HardwareEncodeConfig.getInstance().getHardwareEncodeTestSlowResolution();
            int hwTestWidth = HardwareEncodeConfig.getInstance().getHardwareEncodeTestWidth();
            // The test width must exceed the resolution and stay below the slow resolution, if one is set.
            if (hwTestWidth > hardwareEncodeResolution
                    && (hwEncodeSLowResolution <= 0 || hwTestWidth < hwEncodeSLowResolution)) {
                aboveLevel = true;
            }
        }
        return aboveLevel;
    }

    /**
     * Returns true when no support flag is stored, or when it is false with fewer than 3 recorded
     * tests. Example: false with a count of 2 gives true, but a count of 3 gives false; a stored
     * true always gives false.
     */
    public boolean needsHardwareTest() {
        Boolean encodeSupportedBax = getSupportFlag();
        Boolean encodeSupportedBox;
        boolean testLimitReached;
        // Keeps null distinct from false so the check below can tell "never tested" apart from
        // "tested and failed".
        if (encodeSupportedBax == null) {
            encodeSupportedBox = null;
        } else if (encodeSupportedBax) {
            encodeSupportedBox = true;
        } else {
            encodeSupportedBox = false;
        }

        if ((encodeSupportedBox == null) || (!encodeSupportedBox && getErrorCount() < 3)) {
            testLimitReached = true;
        } else {
            testLimitReached = false;
        }
        return testLimitReached;
    }

    /**
     * Same rule as needsHardwareTest, applied to the OpenGL sync result and its own test count.
     */
    public boolean needsGlSyncTest() {
        Boolean encodeSupportedBax = getGlSyncResult();
        Boolean encodeSupportedBox;
        boolean testLimitReached;
        if (encodeSupportedBax == null) {
            encodeSupportedBox = null;
        } else if (encodeSupportedBax) {
            encodeSupportedBox = true;
        } else {
            encodeSupportedBox = false;
        }

        if ((encodeSupportedBox == null) || (!encodeSupportedBox && getTestFailureCount() < 3)) {
            testLimitReached = true;
        } else {
            testLimitReached = false;
        }
        return testLimitReached;
    }


    public boolean isEncodeTestEnabled() {
        return HardwareEncodeConfig.getInstance().isHardwareEncodeEnabled();
    }

    public boolean isEncodeSupported() {
        return HardwareEncodeConfig.getInstance().isAllowHardwareEncodeTest();
    }

    public boolean isRetryEnabled() {
        return HardwareEncodeConfig.getInstance().isHwEncodeDowngrade();
    }

    public boolean isHardwareEnabled() {
        return HardwareEncodeConfig.getInstance().isDpHwEncodeEnabled();
    }

    /** The hardware encode path is built for ARM CPUs. */
    public boolean isCpuSupported() {
        // Checks only the first, most preferred ABI; an empty list gives false.
        return Build.SUPPORTED_ABIS.length > 0 && Build.SUPPORTED_ABIS[0].startsWith("arm");
    }

    /** Qualcomm SoCs give "qcom" as their hardware name. */
    public boolean isQualcommSupported() {
        // Locale.ROOT keeps lower-casing independent of the device locale, so a locale-specific
        // rule such as Turkish dotless i cannot break the match.
        return DeviceUtils.getSocName(context).toLowerCase(Locale.ROOT).contains("qcom");
    }

    /** MediaTek SoCs give names such as "mt6765". */
    public boolean isMediatekSupported() {
        return DeviceUtils.getSocName(context).toLowerCase(Locale.ROOT).startsWith("mt");
    }

    public Boolean getSupportFlag() {
        return HardwareEncodeConfig.getInstance().getHardwareEncodeCompatibility();
    }

    public Boolean getGlSyncResult() {
        return HardwareEncodeConfig.getInstance().getOpenglSyncTestResult();
    }

    public int getErrorCount() {
        return HardwareEncodeConfig.getInstance().getHardwareTestCount();
    }

    public final int getTestFailureCount() {
        return HardwareEncodeConfig.getInstance().getOpenglSyncTestCount();
    }

    public String getDeviceName() {
        return HardwareEncodeConfig.getInstance().getHardwareEncodeResultSource();
    }

    public Integer getHardwareLevel() {
        return HardwareEncodeConfig.getInstance().getHardwareEncodeResolution();
    }

    /**
     * Returns null when no resolution is stored; otherwise returns the average cost time recorded
     * for that resolution.
     */
    public Long getHardwareTimeout() {
        Integer box = getHardwareLevel();
        if (box == null) {
            return null;
        }
        return HardwareEncodeConfig.getInstance().getHardwareEncodeResolutionAverageCostTime(getHardwareLevel() );
    }

    public Boolean getPendingVerdict() {
        Boolean shouldRaiseError = HardwareEncodeConfig.getInstance().getHardwareEncodeCrashReported();

        if (shouldRaiseError == null && getHardwareLevel() != null) {
            shouldRaiseError = false;
        }

        // Falls back to false once a resolution result exists; otherwise null stays null.
        return shouldRaiseError;
    }

    public File getTestFile() {
        // Only builds the path to the "test" folder under the cache dir; it does not create the
        // folder.
        return new File(context.getCacheDir(), "test");
    }

    public File getCacheFile(String name) {
        File folder = getTestFile();

        // Creates the folder on first use so callers can write to the returned file directly; the
        // file itself is not created.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    public DpHardwareEncodeResult getEncodeConfig() {
        return HardwareEncodeConfig.getInstance().getDpHardwareEncodeResult();
    }

    public void initialize(Context ctx) {
        context = ctx;

        HardwareEncodeConfig.getInstance().init(context);

        // A missing crash-report flag is treated as "not reported".
        Boolean shouldRaiseError = HardwareEncodeConfig.getInstance().getHardwareEncodeCrashReported();
        if (shouldRaiseError == null) {
            shouldRaiseError = false;
        }

        boolean onDone = HardwareEncodeConfig.getInstance().isWaitTestStop();
        // The crash report is marked only when a test is still flagged as waiting to stop and no
        // report is stored yet.
        if (onDone && !shouldRaiseError) {
            HardwareEncodeConfig.getInstance().markHardwareEncodeCrashReported();
            new Exception("uncatched crash when testing");
            HardwareEncodeConfig.getInstance().getHardwareEncodeTestWidth();
        }
    }
}
