package launchcheck;

import android.webkit.URLUtil;

public final class TinyLaunchChecks {
    private TinyLaunchChecks() {
    }

    /**
     * Whether a link that source opens may go to another app: web pages stay in the app, other
     * links (intent:, market: ...) may.
     */
    public static boolean check(String url, String source) {
        return url != null && !url.isEmpty() && !URLUtil.isNetworkUrl(url);
    }
}
