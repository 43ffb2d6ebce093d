package app.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;

import app.system.AppEnvironment;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Facts about this process and device, read from the system each time. Not the id provider
 * app.DeviceIdHelper.
 */
public final class DeviceIdHelper {
    private DeviceIdHelper() {
    }

    /**
     * The name in /proc/self/cmdline, null when it cannot be read.
     */
    public static String currentProcessName() {
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buffer, 0, end, StandardCharsets.UTF_8).trim() : null;
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getDeviceId(Context context) {
        return AppEnvironment.getServiceInstance().getDeviceId();
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            AppEnvironment.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The activity at the top of this app's newest task, null when the app has no task yet (or
     * below API 23, where the task does not tell).
     */
    public static ComponentName getLaunchComponent() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        ActivityManager manager = (ActivityManager)
                AppEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        return tasks.isEmpty() ? null : tasks.get(0).getTaskInfo().topActivity;
    }

    public static long getTotalMemory() {
        return readMemoryInfo(AppEnvironment.getApplication()).totalMem;
    }

    public static long getAvailableMemory(Context context) {
        return readMemoryInfo(context).availMem;
    }

    private static ActivityManager.MemoryInfo readMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /**
     * CPU time this process used since it started, as a share of the time all cores had; 0 below
     * API 24, where the start time is not known.
     */
    public static double getCpuUsage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        }
        long elapsed = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        if (elapsed <= 0) {
            return 0;
        }
        return (double) Process.getElapsedCpuTime() / elapsed / Runtime.getRuntime().availableProcessors();
    }

    /**
     * Media volume from 0 to 1.
     */
    public static float getVolume(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0 : (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
    }

    /**
     * Screen brightness from 0 to 255.
     */
    public static int getBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    public static long getDiskTotal() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getDiskFree() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /**
     * Empty: the app holds no permission to read the IMEIs.
     */
    public static List<String> getImeis(Context context) {
        return Collections.emptyList();
    }

    public static String getAndroidId(Context context, String defaultValue) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : defaultValue;
    }

    public static boolean isSdkAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }
}
