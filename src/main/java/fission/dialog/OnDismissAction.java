package fission.dialog;

import app.activity3.DismissListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adapts a DismissListener to Function0, telling the listener the popup is done.
 */
public final class OnDismissAction implements Function0 {
   public final DismissListener listener;

   public OnDismissAction(DismissListener listener) {
      this.listener = listener;
   }

   @Override
   public final Object invoke() {
      FissionDismissTask.notifyDismissAndReturn(listener);
      return Unit.INSTANCE;
   }
}
