/*
 * Success handler for a network icon request. It carries the message and the start time captured
 * when the request began. Once the image arrives, it passes them, the result and the caller's
 * callback to TallaTraBitmapUtil.onIconLoaded, then returns Unit.
 */
package app.push;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.velbeno.drabelia.tiny.push.data.PushMessageData;

/** Hands the result of an icon request, with its start time, to {@link TallaTraBitmapUtil}. */
public final class IconLoadCallback implements Function1 {
    public final Function1 callback;
    public final PushMessageData pushMessage;
    public final long startTime;

    public IconLoadCallback(PushMessageData pushMessage, long startTime, Function1 callback) {
        this.pushMessage = pushMessage;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        TallaTraBitmapUtil.onIconLoaded(pushMessage, startTime, callback, obj);
        return Unit.INSTANCE;
    }
}
