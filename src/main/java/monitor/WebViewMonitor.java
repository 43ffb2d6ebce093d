package monitor;

import android.os.SystemClock;

import app.config.GlobalConfig;

import com.drabelia.android.syleVex.TalsaTix;

import logging.DebugLog;

/**
 * Logs how long a page took from its creation to the start of its load.
 */
public final class WebViewMonitor {
    private static final WebViewMonitor INSTANCE = new WebViewMonitor();

    public static WebViewMonitor getInstance() {
        return INSTANCE;
    }

    public void onPageStarted(TalsaTix view) {
        long created = GlobalConfig.instance.pageCreateTime;
        if (created > 0) {
            DebugLog.info("WebViewMonitor", view.getCurrentUrl() + " started " + (SystemClock.elapsedRealtime() - created) + " ms after page create");
        }
    }
}
