/*
 * Queues the fission red packet popup for the most recent activity, but only when the response
 * carries red packet data and an activity exists; otherwise it returns without doing anything.
 */
package fission.dialog;

import android.app.Activity;

import app.activity3.ActivityDialogTracker;

import com.velbeno.drabelia.core.TinySprKwaiActivityContext;

import velbeno.drabelia.tiny.fission.dialog.entity.TordaLiaWindowResponse;

public final class FissionDialogLauncher {
   public static final void showFissionDialog(TordaLiaWindowResponse response, String redPacketId) {
          // response must be non-null, since its data field is read without a check.
          TordaLiaWindowResponse.RedPacket data = response.data;
          if ((data != null ? data.redPacketData : null) == null) {
             return;
          }
          Activity activity = TinySprKwaiActivityContext.getInstance().getLastActivity();
          if (activity == null) {
             return;
          }
          // No popup exists yet; it is only created when the task's onEvent runs.
          ActivityDialogTracker.instance.attach(activity, new FissionDismissTask(response, redPacketId));
       }
}
