package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import app.system.AppEnvironment;

/**
 * Device facts for the camera kit: screen, CPU, memory, storage, SoC and model. A value that
 * cannot be read is 0 or "".
 */
public final class DeviceUtils {
    /** Package of the vendor camera kit whose version decides whether it may be used. */
    public static final String CAMERA_KIT_PACKAGE = "com.huawei.camerakit";

    private DeviceUtils() {
    }

    /** A null context reads the system display. */
    public static int getScreenWidth(Context context) {
        return resources(context).getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return resources(context).getDisplayMetrics().heightPixels;
    }

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Highest maximum frequency of any core, in kHz. */
    public static long getCpuMaxFrequency() {
        long max = 0;
        for (int i = 0; i < getCpuCoreCount(); i++) {
            String value = readFirstLine(new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq"));
            try {
                max = Math.max(max, Long.parseLong(value.trim()));
            } catch (NumberFormatException e) {
                // A core without the file counts as 0.
            }
        }
        return max;
    }

    public static String getSocName(Context context) {
        return Build.HARDWARE;
    }

    public static String getBoardPlatform() {
        return SystemProperties.get("ro.board.platform", "");
    }

    /** "Manufacturer(Model)", the form of the device quirk lists. */
    public static String getDeviceName() {
        return Build.MANUFACTURER + "(" + Build.MODEL + ")";
    }

    /** In bytes. */
    public static long getTotalMemory() {
        return readMemInfo("MemTotal:");
    }

    public static long getAvailableMemory(Context context) {
        return readMemInfo("MemAvailable:");
    }

    /** Size of the data partition in bytes. */
    public static long getRomTotalSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes();
    }

    public static long getRomAvailableSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }

    /** "package version(code)" of the installed camera kit, "" without it. */
    public static String getCameraKitVersionInfo() {
        Context context = AppEnvironment.getApplication();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(CAMERA_KIT_PACKAGE, 0);
            return info.packageName + " " + info.versionName + "(" + info.getLongVersionCode() + ")";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static Resources resources(Context context) {
        return context != null ? context.getResources() : Resources.getSystem();
    }

    /** A /proc/meminfo entry in bytes. */
    private static long readMemInfo(String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(key)) {
                    return Long.parseLong(line.substring(key.length()).replace("kB", "").trim()) * 1024;
                }
            }
        } catch (IOException | NumberFormatException e) {
            // Unreadable: 0.
        }
        return 0;
    }

    private static String readFirstLine(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line != null ? line : "";
        } catch (IOException e) {
            return "";
        }
    }
}
