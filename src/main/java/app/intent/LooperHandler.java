/*
 * Thin Handler subclass whose constructors pass a Looper, and optionally a Callback, straight to
 * android.os.Handler.
 */
package app.intent;

import android.os.Looper;

public class LooperHandler extends android.os.Handler {

    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
