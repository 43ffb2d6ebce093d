package fission.dialog;

import app.activity3.DismissListener;

import app.pair.r;

/**
 * Adapts a DismissListener to sq.a, telling the listener the popup is done.
 */
public final class OnDismissAction implements sq.a {
   public final DismissListener listener;

   public OnDismissAction(DismissListener listener) {
      this.listener = listener;
   }

   @Override
   public final Object invoke() {
      FissionDismissTask.notifyDismissAndReturn(listener);
      return r.a;
   }
}
