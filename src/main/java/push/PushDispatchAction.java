package push;

import android.content.Context;

import app.pair.Unit;

import com.velbeno.drabelia.tiny.push.data.PushMessageData;

import functions.Callback1;

/**
 * Passes the callback argument unchanged to PushNotifier.handleImageResult, bound to the captured
 * context and message.
 */
public final class PushDispatchAction implements Callback1 {
    public final Context context;
    public final PushMessageData pushMessage;

    public PushDispatchAction(Context context, PushMessageData pushMessageData) {
        this.context = context;
        this.pushMessage = pushMessageData;
    }

    @Override
    public final Object invoke(Object obj) {
        PushNotifier.handleImageResult(this.context, this.pushMessage, obj);
        // Callback1 requires a return value, so Unit.INSTANCE stands in for none.
        return Unit.INSTANCE;
    }
}
