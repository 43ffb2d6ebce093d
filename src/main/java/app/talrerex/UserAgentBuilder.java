/*
 * Builds a user-agent suffix of space-separated name/value tokens from the channel, the app
 * version and the device classifier; several of the values are fixed constants.
 */
package app.talrerex;

import app.common.ChannelUtils;
import app.common.DeviceClassifierCache;
import app.system.AppEnvironment;

public final class UserAgentBuilder {
    public static final String buildUserAgent() {
        StringBuilder sb = new StringBuilder();
        sb.append(" ISDR/");
        sb.append(0);
        if (ChannelUtils.isGooglePlayChannel()) {
            sb.append(" Vela_Pro/");
        } else {
            sb.append(" Vela/");
        }
        sb.append(AppEnvironment.appVersionName);
        sb.append(" NetScore/");
        sb.append(-1);
        sb.append(" NST/");
        // With score -1 and limits 20 and 50 this always yields UKN.
        sb.append(getScoreLevel(-1, 20, 50));
        sb.append(" deviceScore/");
        sb.append(DeviceClassifierCache.getDeviceClassifier());
        sb.append(" webviewPreloaded/");
        sb.append(false);
        sb.append(" WebViewPreAlloc/");
        sb.append(0);
        return sb.toString();
    }

    /**
     * Buckets a score: 0..sMax is S, sMax+1..mMax is M, above mMax is F, and negatives are UKN.
     * For example, with 20 and 50, a score of 35 gives M and 51 gives F.
     */
    public static final String getScoreLevel(int score, int sMax, int mMax) {
        return (score >= 0 && score <= sMax) ? "S"
                : (sMax + 1 <= score && score <= mMax) ? "M"
                : score > mMax ? "F" : "UKN";
    }
}
