/*
 * Callback that carries a context and a push message, so that when it is invoked with a result it
 * passes all three to PushNotifier.handleImageResult; the argument is forwarded without any check
 * or cast.
 */
package push;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.velbeno.drabelia.tiny.push.data.PushMessageData;

public final class PushDispatchAction implements Function1 {
    public final Context context;
    public final PushMessageData pushMessage;

    public PushDispatchAction(Context context, PushMessageData pushMessageData) {
        this.context = context;
        this.pushMessage = pushMessageData;
    }

    @Override
    public final Object invoke(Object obj) {
        PushNotifier.handleImageResult(this.context, this.pushMessage, obj);
        // Function1 requires a return value, so Unit.INSTANCE stands in for none.
        return Unit.INSTANCE;
    }
}
