package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkTypeMapper {
    private NetworkTypeMapper() {
    }

    /**
     * The active network's ConnectivityManager type (TYPE_WIFI, TYPE_MOBILE ...), or -1 when there
     * is no connected network or it can't be read.
     */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            return info != null && info.isConnected() ? info.getType() : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
