package com.velbeno.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import app.system.AppEnvironment;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * "WIFI", "MOBILE", "OTHER", or "NONE" without a connection. Once NetworkTypeMonitor runs,
     * the name it keeps current is returned without asking the system.
     */
    public static String getNetworkName(Context context) {
        String monitored = NetworkTypeMonitor.networkName;
        return monitored != null ? monitored : readNetworkName(context);
    }

    static String readNetworkName(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : "OTHER";
    }

    /**
     * The name of the mobile operator, "" when there is none or it cannot be read.
     */
    public static String getIsp() {
        try {
            TelephonyManager telephony = (TelephonyManager)
                    AppEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            return TextUtils.emptyIfNull(telephony.getNetworkOperatorName());
        } catch (Throwable e) {
            return "";
        }
    }

    public static String m() {
        return getIsp();
    }

    /**
     * The host of a URL, null when it has none.
     */
    public static String j(String url) {
        return Uri.parse(url).getHost();
    }
}
