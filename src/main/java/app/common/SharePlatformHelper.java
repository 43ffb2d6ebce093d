package app.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.system.AppEnvironment;

/**
 * Sharing a link to another app. The web page names the share target by its package name.
 */
public final class SharePlatformHelper {

    /**
     * True when the named app is installed.
     */
    public static boolean isPlatformAvailable(String platform) {
        if (TextUtils.isEmpty(platform)) {
            return false;
        }
        try {
            AppEnvironment.getApplication().getPackageManager().getPackageInfo(platform, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the named app's share screen with the url as text; nothing happens when the app is
     * not installed or the url is empty.
     */
    public static void sharePlatform(String platform, String url) {
        if (TextUtils.isEmpty(url) || !isPlatformAvailable(platform)) {
            return;
        }
        Context context = AppEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, url)
                .setPackage(platform)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
