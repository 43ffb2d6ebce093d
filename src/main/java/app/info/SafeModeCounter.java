/*
 * Static accessors over persisted safe-mode counters in TinyPrefs, plus an enabled flag based on
 * whether a file exists. The two counters are separate: getCurrentCount, setCount, resetCount and
 * incrementCount use the enter count, while checkCount and getSafeModeEnterCount use the
 * launch-failed count.
 */
package app.info;

import app.common.InternalFileUtil;
import app.common.TinyPrefs;

public final class SafeModeCounter {
    public static final boolean isSafeModeEnabled() {
        return InternalFileUtil.fileExists("key_tiny_safe_mode_enabled");
    }

    public static final int getCurrentCount() {
        return TinyPrefs.getSafeModeEnterCount();
    }

    public static final void resetCount() {
        setCount(0);
    }


    /**
     * Reads the count, adds one and writes it back, returning the new value: a stored 4 yields 5.
     */
    public static final int incrementCount() {
        int count = getCurrentCount();
        ++count;
        setCount(count);
        return count;
    }

    /**
     * Writes the launch-failed count and returns whether the commit succeeded.
     */
    public static final boolean checkCount(int count) {
        boolean committed = TinyPrefs.commitSafeModeLaunchFailedCount(count);
        return committed;
    }

    public static final void setCount(int count) {
        TinyPrefs.setSafeModeEnterCount(count);
    }

    public static final int getSafeModeEnterCount() {
        int getSafeModeLaunchFailedCount = TinyPrefs.getSafeModeLaunchFailedCount();
        return getSafeModeLaunchFailedCount;
    }

    public static final int getLastCrashCount() {
        int getSafeModeMaxFailedCount = TinyPrefs.getSafeModeMaxFailedCount();
        return getSafeModeMaxFailedCount;
    }

    public static final int getRecordedCount() {
        int getSafeModeThresholdTime = TinyPrefs.getSafeModeThresholdTime();
        return getSafeModeThresholdTime;
    }
}
