package app.push;

import app.pair.r;

import com.velbeno.drabelia.tiny.push.data.PushMessageData;

import sq.l;

/** Hands the result of an icon request, with its start time, to {@link TallaTraBitmapUtil}. */
public final class IconLoadCallback implements l {
    /**
     * Keeps the message and start time so the success path can log load time and tag the source
     * before calling the original callback.
     */
    public final l callback;
    public final PushMessageData pushMessage;
    public final long startTime;

    public IconLoadCallback(PushMessageData pushMessage, long startTime, l callback) {
        this.pushMessage = pushMessage;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        TallaTraBitmapUtil.onIconLoaded(pushMessage, startTime, callback, obj);
        return r.a;
    }
}
