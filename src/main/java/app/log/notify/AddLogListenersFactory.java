/*
 * A zero-argument Kotlin function object that returns a new, empty CopyOnWriteArrayList of
 * AddLogListener on each invoke. ListenerRegistry passes INSTANCE to LazyFactory.create to back
 * its addLogListeners field.
 */
package app.log.notify;

import com.velbeno.drabelia.log.notify.AddLogListener;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class AddLogListenersFactory extends Lambda<CopyOnWriteArrayList<AddLogListener>> implements Function0<CopyOnWriteArrayList<AddLogListener>> {
   public static final AddLogListenersFactory INSTANCE = new AddLogListenersFactory();

   public AddLogListenersFactory() {
      // Arity 0 matches the Function0 contract that invoke keeps.
      super(0);
   }

   @Override
   public final CopyOnWriteArrayList<AddLogListener> invoke() {
      return new CopyOnWriteArrayList();
   }
}
