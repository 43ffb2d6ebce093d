/*
 * Builds user-agent suffixes: a fixed Yoda version tag, and space-prefixed key/value tokens for
 * network type, the lp flag and locale. appendUserAgentOnce guards the token set with a
 * per-instance flag, so repeated calls on one builder add the tokens only once.
 */
package app.webview;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.drabelia.android.syleVex.TalsaTix;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.utils.NetworkUtils;

import app.azeroth.CommonParams;

public class UserAgentBuilder {
    public boolean appended;

    public StringBuilder appendYodaVersion(Context context, StringBuilder stringBuilder) {
        stringBuilder.append(" Yoda/").append("1.0.2");
        return stringBuilder;
    }

    /**
     * With the lp flag set on wifi this appends " NetType/WIFI ISLP/1 ISDM/0 ISLB/0
     * locale/<locale> evaSupported/false".
     */
    public StringBuilder appendUserAgent(Context context, StringBuilder stringBuilder, String url) {
        CommonParams commonParams = Azeroth2.INSTANCE.getCommonParams();
        int lp = commonParams.isLp() ? 1 : 0;
        // Read but not reported: the user agent carries fixed values for these flags.
        commonParams.isDm();
        commonParams.isLb();
        commonParams.isEvaSupported();
        stringBuilder.append(" NetType/" + getNetworkType(context));
        stringBuilder.append(" ISLP/" + lp);
        stringBuilder.append(" ISDM/0");
        stringBuilder.append(" ISLB/0");
        stringBuilder.append(" locale/" + commonParams.getLocale());
        stringBuilder.append(" evaSupported/false");
        return stringBuilder;
    }

    public final String getNetworkType(Context context) {
        String networkType;
        NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(context);
        if (null != networkInfo) {
            // Type 0 is ConnectivityManager.TYPE_MOBILE and reports the subtype name, such as LTE,
            // or the type name when that is empty. Type 1 is TYPE_WIFI. No active network gives
            // DISABLE.
            switch (networkInfo.getType()) {
                case 0:
                    networkType = networkInfo.getSubtypeName();
                    if (TextUtils.isEmpty(networkType)) {
                        networkType = networkInfo.getTypeName();
                    }
                    break;

                case 1:
                    networkType = "WIFI";
                    break;

                default:
                    networkType = "unknown";
                    break;
            }
        } else {
            networkType = "DISABLE";
        }
        return networkType;
    }

    /**
     * After the first call the flag stays set, so later calls return the builder unchanged, even
     * for another view or URL.
     */
    public final StringBuilder appendUserAgentOnce(Context context, TalsaTix webView, StringBuilder stringBuilder, String url) {
        if (appended) {
            return stringBuilder;
        }
        appended = true;
        appendUserAgent(context, stringBuilder, url);
        return stringBuilder;
    }
}
