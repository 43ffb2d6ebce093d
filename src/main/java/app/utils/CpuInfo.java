package app.utils;

import java.io.File;
import java.util.regex.Pattern;

/**
 * CPU facts read from sysfs.
 */
public final class CpuInfo {
    private static final Pattern CPU_DIR = Pattern.compile("cpu[0-9]+");

    /**
     * Counts the cores the kernel lists, online or not; falls back to the processors available to
     * the VM when sysfs cannot be read.
     */
    public static int getCpuCores() {
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles((dir, name) -> CPU_DIR.matcher(name).matches());
        if (cpus == null || cpus.length == 0) {
            return Runtime.getRuntime().availableProcessors();
        }
        return cpus.length;
    }
}
