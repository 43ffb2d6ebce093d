/*
 * Reports free and total bytes of a filesystem through StatFs, and asks the package manager, by
 * reflection, for this app's storage size. Byte counts are block size times block count.
 * queryPackageSize answers through the given stub; if the reflective call fails, the stub is
 * called directly with null stats and false.
 */
package app.common;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;

import java.io.File;
import java.lang.reflect.Method;

import app.storage.PackageStatsCallback;
import packagestats.PackageStatsObserver;

public class StorageUtils {

    /**
     * Measures the partition that holds the data directory, where app-private files live.
     */
    public static long getDataAvailableBytes() {
        return getAvailableBytes(Environment.getDataDirectory());
    }

    public static long getDataTotalBytes() {
        return getTotalBytes(Environment.getDataDirectory());
    }

    /**
     * StatFs takes the path and throws if it cannot be queried. Example: 4096-byte blocks times
     * 1000 free blocks gives 4,096,000 bytes.
     */
    public static long getAvailableBytes(File file) {
        StatFs statFs = new StatFs(file.getPath());

        return statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
    }

    public static long getTotalBytes(File file) {
        StatFs statFs = new StatFs(file.getPath());

        return statFs.getBlockSizeLong() * statFs.getBlockCountLong();
    }

    public static void queryPackageSize(Context context, PackageStatsObserver.Stub stub) {
        try {
            // From N the AsUser variant is looked up; both are hidden methods found by name on the
            // package manager's runtime class.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Method method = context.getPackageManager().getClass()
                        .getDeclaredMethod("getPackageSizeInfoAsUser", String.class, int.class, PackageStatsObserver.class);
                // The user id is the uid divided by the per-user range of 100000. Example: uid
                // 1010123 gives user 10.
                method.invoke(context.getPackageManager(), context.getPackageName(), Process.myUid() / 100000, stub);
            } else {
                Method method = context.getPackageManager().getClass()
                        .getDeclaredMethod("getPackageSizeInfo", String.class, int.class, PackageStatsObserver.class);
                method.invoke(context.getPackageManager(), context.getPackageName(), Process.myUid() / 100000, stub);
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Reports failure to the stub so that a waiting caller still gets a callback. The cast
            // requires the stub to be a PackageStatsCallback, and a failure there is only printed.
            try {
                ((PackageStatsCallback) stub).onStatsReceived(null, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
