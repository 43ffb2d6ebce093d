/*
 * A PopTask standing for one fission red packet popup. Its id comes from the red packet data, and
 * onEvent builds and shows a FissionRedPacketPopup on the latest activity. The DismissListener
 * given to onEvent is told when the popup ends, through OnDismissAction, or at once if no activity
 * is available.
 */
package fission.dialog;

import android.app.Activity;

import app.activity3.DismissListener;
import app.activity3.PopTask;

import kotlin.Unit;

import com.velbeno.drabelia.core.TinySprKwaiActivityContext;

import velbeno.drabelia.tiny.fission.dialog.entity.TordaLiaWindowResponse;

public final class FissionDismissTask extends PopTask {
    public final TordaLiaWindowResponse response;
    public final String sessionId;

    public FissionDismissTask(TordaLiaWindowResponse response, String string) {
        this.response = response;
        this.sessionId = string;
    }

    @Override
    public String getTaskId() {
        String str = "empty_fission_id";
        String id;
        TordaLiaWindowResponse.KwaiNewUserRedPacketData redPacketData;
        TordaLiaWindowResponse.RedPacket data = this.response.data;
        // Falls back to "empty_fission_id" when data, redPacketData or its id is null, so the id
        // is never null; response itself must be non-null.
        if (!(data == null || (redPacketData = data.redPacketData) == null || (id = redPacketData.id) == null)) {
            str = id;
        }
        return str;
    }

    public static final Unit notifyDismiss(DismissListener listener) {
        listener.onDismiss();
        return Unit.INSTANCE;
    }

    public static Unit notifyDismissAndReturn(DismissListener dismissListener) {
        notifyDismiss(dismissListener);
        return Unit.INSTANCE;
    }

    @Override
    public void onEvent(DismissListener dismissListener) {
        Activity activity = TinySprKwaiActivityContext.getInstance().getLastActivity();
        // With no activity the dismissal is still reported straight away, even though nothing was
        // shown.
        if (activity == null) {
            dismissListener.onDismiss();
            return;
        }
        // A new popup is built per event; through OnDismissAction it calls the listener whenever
        // it runs its dismissal callback.
        new FissionRedPacketPopup(this.response, this.sessionId).show(activity, new OnDismissAction(dismissListener));
    }
}
