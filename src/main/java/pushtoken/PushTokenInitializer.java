package pushtoken;

import app.push.PushTinyLog;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Asks the messaging SDK for the current token at start and binds it unless the server already
 * holds it. Without an initialised messaging app the request is only logged.
 */
public final class PushTokenInitializer {

    public static void initialize() {
        try {
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(token -> FirebaseTokenBinder.bind(false, token))
                    .addOnFailureListener(e -> PushTinyLog.logError("PushTokenInitializer", "getToken", e.getMessage()));
        } catch (Exception e) {
            PushTinyLog.logError("PushTokenInitializer", "initialize", e.getMessage());
        }
    }
}
