package app.log.notify;

import com.velbeno.drabelia.log.notify.LogPageListener;

import java.util.concurrent.CopyOnWriteArrayList;

import callbacks.Callback0;
import lambdas.FunctionBase;

/**
 * Initializer for ListenerRegistry.pageListeners. Each invoke returns a new, empty list.
 */
public final class PageListenersFactory extends FunctionBase<CopyOnWriteArrayList<LogPageListener>> implements Callback0<CopyOnWriteArrayList<LogPageListener>> {
   public static final PageListenersFactory INSTANCE = new PageListenersFactory();

   public PageListenersFactory() {
      super(0);
   }

   @Override
   public final CopyOnWriteArrayList<LogPageListener> invoke() {
      return new CopyOnWriteArrayList();
   }
}
