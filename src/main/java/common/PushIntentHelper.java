package common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.velbeno.drabelia.tiny.push.data.PushMessageData;

/**
 * What a push notification's intent carries: the link it opens and the extras PushNotifier put
 * beside it (provider, server_key, message_id, and the message itself as "data").
 */
public final class PushIntentHelper {
    private PushIntentHelper() {
    }

    public static Uri getUri(Intent intent) {
        return intent != null ? intent.getData() : null;
    }

    public static Bundle getExtras(Intent intent) {
        return intent != null ? intent.getExtras() : null;
    }

    public static boolean hasPushExtras(Bundle extras) {
        return extras != null && extras.containsKey("server_key");
    }

    public static String getPushServerKey(Bundle extras) {
        return extras.getString("server_key", "");
    }

    /**
     * The message's landing-page return target, 0 when the message is not among the extras.
     */
    public static int getLandingPageReturnTo(Bundle extras) {
        PushMessageData data = extras.getParcelable("data");
        return data != null ? data.mLandingPageReturnTo : 0;
    }
}
