/*
 * A zero-argument Kotlin function object that creates a new, empty CopyOnWriteArrayList of
 * OnSessionIdUpdatedListener on every invoke call. ListenerRegistry passes INSTANCE to
 * LazyFactory.create to back sessionIdListeners.
 */
package app.log.notify;

import com.velbeno.drabelia.log.notify.OnSessionIdUpdatedListener;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class SessionIdListenersFactory extends Lambda<CopyOnWriteArrayList<OnSessionIdUpdatedListener>> implements Function0<CopyOnWriteArrayList<OnSessionIdUpdatedListener>> {
   public static final SessionIdListenersFactory INSTANCE = new SessionIdListenersFactory();

   public SessionIdListenersFactory() {
      // Arity 0 matches Function0, whose invoke takes no arguments.
      super(0);
   }

   @Override
   public final CopyOnWriteArrayList<OnSessionIdUpdatedListener> invoke() {
      return new CopyOnWriteArrayList();
   }
}
