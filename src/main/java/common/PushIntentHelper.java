package common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Reads a push click intent: its link and the extras the notification put on it (server_key, and
 * the push's landingPageReturnTo).
 */
public final class PushIntentHelper {

    public static Uri getUri(Intent intent) {
        return intent != null ? intent.getData() : null;
    }

    public static Bundle getExtras(Intent intent) {
        return intent != null ? intent.getExtras() : null;
    }

    /**
     * Only a push's intent carries a server_key, even an empty one.
     */
    public static boolean hasPushExtras(Bundle extras) {
        return extras != null && extras.containsKey("server_key");
    }

    public static String getPushServerKey(Bundle extras) {
        return extras.getString("server_key", "");
    }

    public static int getLandingPageReturnTo(Bundle extras) {
        return extras.getInt("landingPageReturnTo", 0);
    }
}
