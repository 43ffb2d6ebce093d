package app.config;

import android.app.Activity;
import android.os.SystemClock;

/**
 * The web page that was created last: its url and when, read by the page timing monitor.
 */
public final class GlobalConfig {
    public static final GlobalConfig instance = new GlobalConfig();

    public volatile String pageUrl;
    public volatile long pageCreateTime;

    public void onPageCreate(Activity activity, String url) {
        pageUrl = url;
        pageCreateTime = SystemClock.elapsedRealtime();
    }
}
